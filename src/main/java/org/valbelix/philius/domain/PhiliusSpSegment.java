package org.valbelix.philius.domain;

/**
 * One part of a signal peptide segment: N-region, H-region, C-region or cleavage site.
 */
public class PhiliusSpSegment {
	// id of the signal peptide PhiliusSegment this part belongs to
	private int segmentId;
	/**
	 * Uses the same enum as segments, here with its SP_ constants.
	 */
	private PhiliusSegmentType segmentType;
	/**
	 * A cleavage site starts and ends at the same position, as in the storage test (22, 22).
	 */
	private int start;
	private int end;
	
	public int getSegmentId() {
		return segmentId;
	}
	public void setSegmentId(int segmentId) {
		this.segmentId = segmentId;
	}
	public PhiliusSegmentType getSegmentType() {
		return segmentType;
	}
	public void setSegmentType(PhiliusSegmentType segmentType) {
		this.segmentType = segmentType;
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
}
