package org.valbelix.philius.core;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A segment as read from a SEGMENT line of a Philius results file, with the parts of its signal
 * peptide from the SP lines below it.
 */
public class PhiliusSegment {

	// index into PhiliusUtils.segmentTypeStrings
	private int type;
	private int start;
	private int end;
	private BigDecimal typeConfidence;
	/**
	 * The parser fills this with the SP lines that follow this SEGMENT line. It stays empty when
	 * none follow.
	 */
	private List<PhiliusSPSegment> spSegments = new ArrayList<PhiliusSPSegment>();
	
	public PhiliusSegment(int type, int start, int end, BigDecimal typeConfidence) {
		this.type = type;
		this.start = start;
		this.end = end;
		this.typeConfidence = typeConfidence;
	}
	
	public int getType() {
		return type;
	}
	public int getStart() {
		return start;
	}
	public int getEnd() {
		return end;
	}
	public BigDecimal getTypeConfidence() {
		return typeConfidence;
	}
	/**
	 * Returns the list itself, not a copy, so adding through this getter changes the segment.
	 */
	public List<PhiliusSPSegment> getSPSegments() {
		return spSegments;
	}
}
