/*
 * Plain bean holding one stored Philius prediction for a protein sequence: its scores, annotation
 * text, two convenience flags and its child segments. PhiliusResultDAO.save reads the segment list
 * and writes the generated result id into each segment. It returns that id without calling setId.
 */
package org.valbelix.philius.domain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * class to represent a philius result for a given sequence in the nrseq protein_sequence table. 
 * This simply adds an id and sequenceId to PhiliusSequenceAnnotation, 
 * 
 */
public class PhiliusResult {
	// result ID
	private int id;
	// nrseq protein_sequence id
	private int sequenceId;
	// PhiliusUtils.proteinTypeStrings[]
	private String annotation;
	// philius output 
	private BigDecimal typeScore;
	private BigDecimal spProbabilitySum;
	private BigDecimal tmProbabilitySum;
	private BigDecimal topologyConfidenceScore;
	
	/**
	 * Starts as an empty list, so a freshly built result saves as a result row with no segments.
	 */
	private List<PhiliusSegment> segments;
	// convenience attributes...
	private boolean transMembrane;
	/**
	 * Both flags are plain stored booleans, default false, and are never derived from annotation
	 * inside this class.
	 */
	private boolean signalPeptide;
	
	
	public PhiliusResult() {
		segments = new ArrayList<PhiliusSegment>();
	}
	
	
	public int getId() {
		return id;
	}
	/**
	 * After loading, this holds the database id of the result row.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public int getSequenceId() {
		return sequenceId;
	}
	public void setSequenceId(int sequenceId) {
		this.sequenceId = sequenceId;
	}
	public String getAnnotation() {
		return annotation;
	}
	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}
	public BigDecimal getTypeScore() {
		return typeScore;
	}
	public void setTypeScore(BigDecimal typeScore) {
		this.typeScore = typeScore;
	}
	public BigDecimal getSpProbabilitySum() {
		return spProbabilitySum;
	}
	public void setSpProbabilitySum(BigDecimal spProbabilitySum) {
		this.spProbabilitySum = spProbabilitySum;
	}
	public BigDecimal getTmProbabilitySum() {
		return tmProbabilitySum;
	}
	public void setTmProbabilitySum(BigDecimal tmProbabilitySum) {
		this.tmProbabilitySum = tmProbabilitySum;
	}
	public BigDecimal getTopologyConfidenceScore() {
		return topologyConfidenceScore;
	}
	public void setTopologyConfidenceScore(BigDecimal topologyConfidenceScore) {
		this.topologyConfidenceScore = topologyConfidenceScore;
	}
	public boolean isTransMembrane() {
		return transMembrane;
	}
	public void setTransMembrane(boolean transMembrane) {
		this.transMembrane = transMembrane;
	}
	public boolean isSignalPeptide() {
		return signalPeptide;
	}
	public void setSignalPeptide(boolean signalPeptide) {
		this.signalPeptide = signalPeptide;
	}
	public List<PhiliusSegment> getSegments() {
		return segments;
	}
	/**
	 * Stores the given list reference as-is, so later changes to that list are seen here and by
	 * the DAO's save loop.
	 */
	public void setSegments(List<PhiliusSegment> segments) {
		this.segments = segments;
	}
	
}
