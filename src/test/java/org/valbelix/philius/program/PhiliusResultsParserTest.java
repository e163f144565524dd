/*
 * Checks PhiliusResultsParser on the philius_results.txt test resource. That resource must give
 * type 3, the four listed scores and four segments; the first segment is a signal peptide from 1
 * to 22 with four parts. The test also checks that each of four malformed lines makes the parser
 * throw an IOException.
 */
package org.valbelix.philius.program;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.valbelix.philius.core.PhiliusSegment;
import org.valbelix.philius.core.PhiliusSequenceAnnotation;

public class PhiliusResultsParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void readsHeadersSegmentsAndSpParts() throws Exception {
		File file = new File(getClass().getResource("/philius_results.txt").toURI());
		PhiliusSequenceAnnotation annotation = PhiliusResultsParser.getInstance().parseResultsFile(file);
		
		assertEquals(3, annotation.getType());
		// assertEquals on BigDecimal uses equals, which compares scale too, so the file must write
		// these values with exactly these digits, for example 0.981 and not 0.9810.
		assertEquals(new BigDecimal("0.981"), annotation.getTypeScore());
		assertEquals(new BigDecimal("21.5"), annotation.getSpProbabilitySum());
		assertEquals(new BigDecimal("40.2"), annotation.getTmProbabilitySum());
		assertEquals(new BigDecimal("0.873"), annotation.getTopologyConfidence());
		
		assertEquals(4, annotation.getSegments().size());
		PhiliusSegment sp = annotation.getSegments().get(0);
		assertEquals(0, sp.getType());
		assertEquals(1, sp.getStart());
		assertEquals(22, sp.getEnd());
		assertEquals(new BigDecimal("0.995"), sp.getTypeConfidence());
		assertEquals(4, sp.getSPSegments().size());
		// Part index 2 has type 2, the C-region in PhiliusUtils.SPSegmentTypeStrings, spanning 18
		// to 21.
		assertEquals(2, sp.getSPSegments().get(2).getSpSegmentType());
		assertEquals(18, sp.getSPSegments().get(2).getStart());
		assertEquals(21, sp.getSPSegments().get(2).getEnd());
		
		PhiliusSegment last = annotation.getSegments().get(3);
		assertEquals(2, last.getType());
		assertEquals(84, last.getStart());
		assertEquals(0, last.getSPSegments().size());
	}
	
	@Test
	public void throwsOnMalformedLines() throws Exception {
		// Each line fails in a different way: a SEGMENT line with four tokens, an SP line with no
		// SEGMENT above it, a non-numeric end, and an unknown keyword.
		String[] malformed = { "SEGMENT 1 23 60", "SP 0 1 5", "SEGMENT 1 23 x 0.9", "HELIX 1 2" };
		for (String line: malformed) {
			File file = folder.newFile();
			FileWriter writer = new FileWriter(file);
			// The valid "# Name 1" header comes first, so only the bad line can cause the
			// exception.
			writer.write("# Name 1\n" + line + "\n");
			writer.close();
			try {
				PhiliusResultsParser.getInstance().parseResultsFile(file);
				fail("no exception for " + line);
			} catch (IOException e) {
			}
		}
	}
}
