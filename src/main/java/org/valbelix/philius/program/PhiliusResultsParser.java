/*
 * Turns one Philius results file into a PhiliusSequenceAnnotation by reading it line by line.
 * Header lines set the type and the four scores, SEGMENT lines append a segment, and SP lines
 * attach a signal peptide part to the latest segment. One shared instance serves every caller and
 * keeps no state between calls. A line that fits no rule, or a number that does not parse, ends
 * the read with an IOException.
 */
package org.valbelix.philius.program;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.valbelix.philius.core.PhiliusSPSegment;
import org.valbelix.philius.core.PhiliusSegment;
import org.valbelix.philius.core.PhiliusSequenceAnnotation;

/**
 * Reads a Philius results file: "# " header lines whose value is their last word, then SEGMENT
 * lines (type, start, end, confidence), each followed by the SP lines (type, start, end) of its
 * signal peptide parts.
 */
public class PhiliusResultsParser {

	private static final PhiliusResultsParser instance = new PhiliusResultsParser();
	
	private PhiliusResultsParser() {}
	
	public static PhiliusResultsParser getInstance() {
		return instance;
	}
	
	public PhiliusSequenceAnnotation parseResultsFile(File resultsFile) throws IOException {
		
		// These starting values are returned for any header the file lacks.
		int type = 0;
		BigDecimal typeScore = null;
		BigDecimal spProbabilitySum = null;
		BigDecimal tmProbabilitySum = null;
		BigDecimal topologyConfidence = null;
		List<PhiliusSegment> segments = new ArrayList<PhiliusSegment>();
		
		BufferedReader reader = new BufferedReader(new FileReader(resultsFile));
		try {
			String line = null;
			while ( (line = reader.readLine()) != null) {
				// Trimming first stops leading spaces from yielding an empty first token after the
				// split.
				line = line.trim();
				if (line.length() == 0)
					continue;
				String[] tokens = line.split("\\s+");
				
				try {
					// A header needs a name and a value, so a bare "# Name" falls through to the
					// malformed branch. The name is every word between the hash and the last word;
					// for "# Type Score 0.981" it is "Type Score" and the value is 0.981.
					if (tokens[0].equals("#") && tokens.length > 2) {
						String name = String.join(" ", Arrays.copyOfRange(tokens, 1, tokens.length - 1));
						String value = tokens[tokens.length - 1];
						
						// other headers, such as "# Name", are not part of the annotation
						if (name.equals("Type"))
							type = Integer.parseInt(value);
						else if (name.equals("Type Score"))
							typeScore = new BigDecimal(value);
						else if (name.equals("SP Probability Sum"))
							spProbabilitySum = new BigDecimal(value);
						else if (name.equals("TM Probability Sum"))
							tmProbabilitySum = new BigDecimal(value);
						else if (name.equals("Topology Confidence"))
							topologyConfidence = new BigDecimal(value);
					}
					else if (tokens[0].equals("SEGMENT") && tokens.length == 5) {
						segments.add(new PhiliusSegment(Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]),
								Integer.parseInt(tokens[3]), new BigDecimal(tokens[4])));
					}
					// an SP line belongs to the SEGMENT line above it
					else if (tokens[0].equals("SP") && tokens.length == 4 && segments.size() > 0) {
						// An SP line before any SEGMENT line fails the size check and is reported
						// as malformed.
						segments.get(segments.size() - 1).getSPSegments().add(new PhiliusSPSegment(
								Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]), Integer.parseInt(tokens[3])));
					}
					else {
						throw new IOException("Malformed line in " + resultsFile + ": " + line);
					}
				} catch (NumberFormatException e) {
					// Wrapping gives callers one checked exception type, with the offending line
					// in the message.
					throw new IOException("Malformed number in " + resultsFile + ": " + line, e);
				}
			}
		} finally {
			reader.close();
		}
		
		return new PhiliusSequenceAnnotation(type, typeScore, spProbabilitySum, tmProbabilitySum,
				topologyConfidence, segments);
	}
}
