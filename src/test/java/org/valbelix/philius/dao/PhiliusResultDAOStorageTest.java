/*
 * Checks PhiliusResultDAO against the database in three ways. A result with segments and signal
 * peptide parts must survive save, load and delete; a save that fails partway must leave neither
 * the result nor its first segment; and the output of PhiliusResultDAOTest.main must match a
 * result saved for sequence 513050. Each test first clears earlier results for the sequence ids it
 * uses.
 */
package org.valbelix.philius.dao;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.valbelix.philius.TestDb;
import org.valbelix.philius.domain.PhiliusResult;
import org.valbelix.philius.domain.PhiliusSegment;
import org.valbelix.philius.domain.PhiliusSegmentType;
import org.valbelix.philius.domain.PhiliusSpSegment;
import org.valbelix.philius.service.PhiliusResultDAOTest;

public class PhiliusResultDAOStorageTest {

	private PhiliusResultDAO dao = PhiliusDAOFactory.getInstance().getPhiliusResultDAO();
	
	@Before
	public void removeOldResults() throws Exception {
		// Runs before each test, so a row left by an earlier run cannot make hasResultForSequence
		// or loadForSequence see an old result.
		TestDb.update("DELETE FROM philius_result WHERE sequence_id IN (513050, 900001, 900002)");
	}
	
	private static PhiliusSegment segment(PhiliusSegmentType type, int start, int end, String confidence) {
		PhiliusSegment segment = new PhiliusSegment();
		segment.setType(type);
		segment.setStart(start);
		segment.setEnd(end);
		segment.setConfidence(new BigDecimal(confidence));
		return segment;
	}
	
	private static PhiliusSpSegment spSegment(PhiliusSegmentType type, int start, int end) {
		PhiliusSpSegment spSegment = new PhiliusSpSegment();
		spSegment.setSegmentType(type);
		spSegment.setStart(start);
		spSegment.setEnd(end);
		return spSegment;
	}
	
	private static void assertDecimal(String expected, BigDecimal actual) {
		// compareTo ignores scale, so 0.98 read back as 0.980000 still counts as equal; equals
		// would not.
		assertEquals(0, new BigDecimal(expected).compareTo(actual));
	}
	
	@Test
	public void savesLoadsChecksAndDeletes() throws Exception {
		// Counts taken before the save let the end of the test check that delete left no segment
		// or part rows behind.
		int segmentRows = TestDb.count("philius_segment");
		int spSegmentRows = TestDb.count("philius_sp_segment");
		
		PhiliusResult result = new PhiliusResult();
		result.setSequenceId(900001);
		result.setAnnotation("Transmembrane with Signal Peptide");
		result.setTypeScore(new BigDecimal("0.981"));
		result.setSpProbabilitySum(new BigDecimal("21.5"));
		result.setTmProbabilitySum(new BigDecimal("40.2"));
		result.setTopologyConfidenceScore(new BigDecimal("0.873"));
		result.setTransMembrane(true);
		PhiliusSegment sp = segment(PhiliusSegmentType.SIGNAL_PEPTIDE, 1, 22, "0.995");
		sp.setSpSegments(Arrays.asList(spSegment(PhiliusSegmentType.SP_N_REGION, 1, 5),
				spSegment(PhiliusSegmentType.SP_CLEAVAGE_SITE, 22, 22)));
		// The signal peptide segment comes first and carries two parts. The helix has none, and
		// the load must give that back as an empty list, since size() is called on it.
		result.setSegments(Arrays.asList(sp, segment(PhiliusSegmentType.TRANS_MEMBRANE_HELIX, 61, 83, "0.98")));
		
		int id = dao.save(result);
		assertTrue(dao.hasResultForSequence(900001));
		assertFalse(dao.hasResultForSequence(900002));
		
		PhiliusResult loaded = dao.loadForSequence(900001);
		assertEquals(id, loaded.getId());
		assertEquals("Transmembrane with Signal Peptide", loaded.getAnnotation());
		assertDecimal("0.981", loaded.getTypeScore());
		assertDecimal("21.5", loaded.getSpProbabilitySum());
		assertDecimal("40.2", loaded.getTmProbabilitySum());
		assertDecimal("0.873", loaded.getTopologyConfidenceScore());
		assertTrue(loaded.isTransMembrane());
		// Only setTransMembrane was called, so the stored signal peptide flag is false even though
		// the annotation text names a signal peptide. The flags are stored as given, not derived
		// from the text.
		assertFalse(loaded.isSignalPeptide());
		
		assertEquals(2, loaded.getSegments().size());
		PhiliusSegment first = loaded.getSegments().get(0);
		PhiliusSegment second = loaded.getSegments().get(1);
		// Segments and their parts must come back in the order they were saved, because these
		// index-based checks depend on it.
		assertEquals(PhiliusSegmentType.SIGNAL_PEPTIDE, first.getType());
		assertEquals(22, first.getEnd());
		assertDecimal("0.995", first.getConfidence());
		assertEquals(PhiliusSegmentType.TRANS_MEMBRANE_HELIX, second.getType());
		assertEquals(61, second.getStart());
		assertDecimal("0.98", second.getConfidence());
		assertEquals(0, second.getSpSegments().size());
		
		assertEquals(2, first.getSpSegments().size());
		assertEquals(PhiliusSegmentType.SP_N_REGION, first.getSpSegments().get(0).getSegmentType());
		assertEquals(PhiliusSegmentType.SP_CLEAVAGE_SITE, first.getSpSegments().get(1).getSegmentType());
		assertEquals(22, first.getSpSegments().get(1).getStart());
		
		dao.delete(id);
		assertFalse(dao.hasResultForSequence(900001));
		assertEquals(segmentRows, TestDb.count("philius_segment"));
		assertEquals(spSegmentRows, TestDb.count("philius_sp_segment"));
	}
	
	@Test
	public void failedSegmentInsertLeavesNoResult() throws Exception {
		int segmentRows = TestDb.count("philius_segment");
		PhiliusResult result = new PhiliusResult();
		result.setSequenceId(900002);
		// a segment type with no match is null, which the schema refuses
		result.setSegments(Arrays.asList(segment(PhiliusSegmentType.CYTOPLASMIC, 1, 10, "0.5"),
				segment(null, 11, 20, "0.5")));
		
		// The first segment may already be written when the second one fails. The checks below
		// require the whole save to be undone, leaving neither the result nor that segment.
		assertThrows(RuntimeException.class, () -> dao.save(result));
		assertFalse(dao.hasResultForSequence(900002));
		assertEquals(segmentRows, TestDb.count("philius_segment"));
	}
	
	@Test
	public void daoTestMainPrintsSegmentsOf513050() {
		PhiliusResult result = new PhiliusResult();
		result.setSequenceId(513050);
		result.setSegments(Arrays.asList(segment(PhiliusSegmentType.CYTOPLASMIC, 1, 10, "0.25"),
				segment(PhiliusSegmentType.TRANS_MEMBRANE_HELIX, 11, 30, "0.75")));
		// The result is saved through the DAO, then main runs with System.out captured so its
		// printed text can be compared.
		dao.save(result);
		
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			PhiliusResultDAOTest.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even if main
			// throws.
			System.setOut(out);
		}
		// Whitespace is collapsed so only the values matter: 2, then the two confidences at six
		// decimal places, with 0.25 shown as 0.250000.
		assertEquals("2 0.250000 0.750000", printed.toString().trim().replaceAll("\\s+", " "));
	}
}
