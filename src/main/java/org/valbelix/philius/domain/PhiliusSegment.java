package org.valbelix.philius.domain;

import java.math.BigDecimal;
import java.util.List;

/**
 * One segment of a Philius result (a helix, a cytoplasmic or non-cytoplasmic stretch, or a
 * signal peptide); a signal peptide segment holds its parts as SP segments.
 */
public class PhiliusSegment {
	// id of the PhiliusResult this segment belongs to
	private int resultId;
	/**
	 * A null type makes the segment insert fail. The storage test expects such a save to leave no
	 * result behind.
	 */
	private PhiliusSegmentType type;
	private int start;
	private int end;
	private BigDecimal confidence;
	/**
	 * Null until set. The storage test expects a segment loaded without parts to have an empty
	 * list.
	 */
	private List<PhiliusSpSegment> spSegments;
	
	public int getResultId() {
		return resultId;
	}
	public void setResultId(int resultId) {
		this.resultId = resultId;
	}
	public PhiliusSegmentType getType() {
		return type;
	}
	public void setType(PhiliusSegmentType type) {
		this.type = type;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getEnd() {
		return end;
	}
	public void setEnd(int end) {
		this.end = end;
	}
	public BigDecimal getConfidence() {
		return confidence;
	}
	public void setConfidence(BigDecimal confidence) {
		this.confidence = confidence;
	}
	public List<PhiliusSpSegment> getSpSegments() {
		return spSegments;
	}
	public void setSpSegments(List<PhiliusSpSegment> spSegments) {
		this.spSegments = spSegments;
	}
}
