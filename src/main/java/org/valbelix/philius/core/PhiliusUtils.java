package org.valbelix.philius.core;

/**
 * Names of the type indexes in a Philius results file; segment names are the long names of
 * PhiliusSegmentType.
 */
public class PhiliusUtils {

	// protein types 1 and 3 have a signal peptide, 2 and 3 are transmembrane
	public static final String[] proteinTypeStrings = {
		"Globular",
		"Globular with Signal Peptide",
		"Transmembrane",
		"Transmembrane with Signal Peptide"
	};
	
	/**
	 * The number on a SEGMENT line indexes this array. 0 is a signal peptide, whose parts come on
	 * SP lines.
	 */
	public static final String[] segmentTypeStrings = {
		"Signal Peptide",
		"Non-Cytoplasmic",
		"Cytoplasmic",
		"Transmembrane Helix"
	};
	
	/**
	 * The first number on an SP line indexes this array.
	 */
	public static final String[] SPSegmentTypeStrings = {
		"N-region",
		"H-region",
		"C-region",
		"Cleavage Site"
	};
}
