package org.valbelix.philius.program;

/**
 * Names of the files that Philius writes.
 */
public class PhiliusProgramUtils {

	// the results file inside each sequence's folder
	public static final String PHILIUS_RESULTS_FILE = "philius_results.txt";
}
