package org.valbelix.philius.core;

/**
 * A part of a signal peptide, as read from an SP line of a Philius results file.
 */
public class PhiliusSPSegment {

	// index into PhiliusUtils.SPSegmentTypeStrings
	private int spSegmentType;
	/**
	 * Start and end as given on the SP line, kept without any check against each other.
	 */
	private int start;
	private int end;
	
	public PhiliusSPSegment(int spSegmentType, int start, int end) {
		this.spSegmentType = spSegmentType;
		this.start = start;
		this.end = end;
	}
	
	public int getSpSegmentType() {
		return spSegmentType;
	}
	public int getStart() {
		return start;
	}
	public int getEnd() {
		return end;
	}
}
