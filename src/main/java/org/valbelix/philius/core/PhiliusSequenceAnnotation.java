/*
 * Holds what PhiliusResultsParser reads from one results file: the protein type index, four
 * decimal scores from the header lines, and the segments in file order. The constructor sets every
 * value once. The segment list is kept as passed rather than copied, so a caller's later changes
 * to it show here.
 */
package org.valbelix.philius.core;

import java.math.BigDecimal;
import java.util.List;

/**
 * What Philius predicts for one sequence, as read from its results file.
 */
public class PhiliusSequenceAnnotation {

	// index into PhiliusUtils.proteinTypeStrings
	private int type;
	/**
	 * Any of these four stays null when the file has no matching header line, because the parser
	 * starts them at null. Likewise, type stays 0 when there is no "# Type" line.
	 */
	private BigDecimal typeScore;
	private BigDecimal spProbabilitySum;
	private BigDecimal tmProbabilitySum;
	private BigDecimal topologyConfidence;
	private List<PhiliusSegment> segments;
	
	public PhiliusSequenceAnnotation(int type, BigDecimal typeScore, BigDecimal spProbabilitySum,
			BigDecimal tmProbabilitySum, BigDecimal topologyConfidence, List<PhiliusSegment> segments) {
		this.type = type;
		this.typeScore = typeScore;
		this.spProbabilitySum = spProbabilitySum;
		this.tmProbabilitySum = tmProbabilitySum;
		this.topologyConfidence = topologyConfidence;
		this.segments = segments;
	}
	
	public int getType() {
		return type;
	}
	public BigDecimal getTypeScore() {
		return typeScore;
	}
	public BigDecimal getSpProbabilitySum() {
		return spProbabilitySum;
	}
	public BigDecimal getTmProbabilitySum() {
		return tmProbabilitySum;
	}
	public BigDecimal getTopologyConfidence() {
		return topologyConfidence;
	}
	public List<PhiliusSegment> getSegments() {
		return segments;
	}
}
