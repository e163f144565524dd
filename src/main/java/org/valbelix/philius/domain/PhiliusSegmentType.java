/*
 * Lists the segment types, each with a short name used as the stored column value and a long name
 * used to match parser output. Both lookups scan values() in declaration order and return null
 * when nothing matches. A null argument also gives null, since equals(null) is false.
 */
package org.valbelix.philius.domain;

/**
 * enum to hold the Philius segment types
 * this is stored in the Philius(Sp)Segment table's 'type' field
 */
public enum PhiliusSegmentType {
	
	TRANS_MEMBRANE_HELIX ("TMH", "Transmembrane Helix"),
	NON_CYTOPLASMIC("NCP", "Non-Cytoplasmic"), 
	CYTOPLASMIC("CP", "Cytoplasmic"),
	SIGNAL_PEPTIDE("SP", "Signal Peptide"),
	/**
	 * The SP_ constants label parts inside a signal-peptide segment.
	 */
	SP_N_REGION("SP_NR", "N-region"), 
	SP_H_REGION("SP_HR", "H-region"), 
	SP_C_REGION("SP_CR", "C-region"), 
	SP_CLEAVAGE_SITE("SP_CLS", "Cleavage Site");
	
	private String shortName;
	private String longName;
	
	PhiliusSegmentType(String shortName, String longName){
		this.shortName = shortName;
		this.longName = longName;
	}
	public String getShortName() {
		return shortName;	
	}
	public String getLongName() {
		return longName;
	}
	
	public static PhiliusSegmentType forShortName(String shortName) {
		for (PhiliusSegmentType type: values()) {
			// Comparing from the constant side means a null argument cannot throw here.
			if (type.getShortName().equals(shortName))
				return type;
		} 
		return null;
	}
	
	public static PhiliusSegmentType forLongName(String longName){
		for (PhiliusSegmentType type: values()) {
			if (type.getLongName().equals(longName))
				return type;
		}
		return null;
	}
}
