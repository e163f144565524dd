/*
 * Runs PhiliusResultUploadService over a temporary folder of per-sequence subfolders, each holding
 * a results file, then reads the stored results back through the DAO. The first test expects both
 * sequences to be stored, a second run to keep their ids, and a loose file at the top level to be
 * ignored. The second test expects a file with no "# Name" header to store nothing.
 */
package org.valbelix.philius.service;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.valbelix.philius.TestDb;
import org.valbelix.philius.dao.PhiliusDAOFactory;
import org.valbelix.philius.dao.PhiliusResultDAO;
import org.valbelix.philius.domain.PhiliusResult;
import org.valbelix.philius.domain.PhiliusSegmentType;
import org.valbelix.philius.program.PhiliusProgramUtils;

public class PhiliusResultUploadServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private PhiliusResultDAO dao = PhiliusDAOFactory.getInstance().getPhiliusResultDAO();
	
	@Before
	public void removeOldResults() throws Exception {
		// Clears the two sequence ids this test stores, so rows from a prior run cannot already be
		// present and be skipped.
		TestDb.update("DELETE FROM philius_result WHERE sequence_id IN (513050, 800002)");
	}
	
	private void writeResults(String dir, String text) throws Exception {
		FileWriter writer = new FileWriter(new File(folder.newFolder(dir), PhiliusProgramUtils.PHILIUS_RESULTS_FILE));
		writer.write(text);
		writer.close();
	}
	
	@Test
	public void uploadsEachFolderOnceAndSkipsExisting() throws Exception {
		writeResults("seq513050", new String(Files.readAllBytes(Paths.get(getClass().getResource("/philius_results.txt").toURI()))));
		// A minimal file: type 0 maps to Globular, and segment type 2 to Cytoplasmic, as asserted
		// below.
		writeResults("seq800002", "# Name 800002\n# Type 0\nSEGMENT 2 1 40 0.9\n");
		// A plain file beside the folders must not stop or break the upload.
		folder.newFile("notes.txt");
		
		PhiliusResultUploadService service = new PhiliusResultUploadService();
		service.uploadResults(folder.getRoot().getPath());
		
		PhiliusResult tm = dao.loadForSequence(513050);
		assertEquals("Transmembrane with Signal Peptide", tm.getAnnotation());
		assertTrue(tm.isTransMembrane());
		// Both flags follow type 3, Transmembrane with Signal Peptide, under the rule noted in
		// PhiliusUtils: types 1 and 3 have a signal peptide, and types 2 and 3 are transmembrane.
		assertTrue(tm.isSignalPeptide());
		assertEquals(4, tm.getSegments().size());
		assertEquals(PhiliusSegmentType.NON_CYTOPLASMIC, tm.getSegments().get(1).getType());
		assertEquals(PhiliusSegmentType.SP_H_REGION, tm.getSegments().get(0).getSpSegments().get(1).getSegmentType());
		
		PhiliusResult globular = dao.loadForSequence(800002);
		assertEquals("Globular", globular.getAnnotation());
		assertFalse(globular.isTransMembrane());
		assertFalse(globular.isSignalPeptide());
		assertEquals(PhiliusSegmentType.CYTOPLASMIC, globular.getSegments().get(0).getType());
		
		service.uploadResults(folder.getRoot().getPath());
		// Unchanged ids show that the second run skipped sequences that already had a result
		// instead of saving them again.
		assertEquals(tm.getId(), dao.loadForSequence(513050).getId());
		assertEquals(globular.getId(), dao.loadForSequence(800002).getId());
	}
	
	@Test
	public void fileWithoutNameEndsTheUpload() throws Exception {
		int results = TestDb.count("philius_result");
		writeResults("unnamed", "# Type 0\nSEGMENT 2 1 40 0.9\n");
		new PhiliusResultUploadService().uploadResults(folder.getRoot().getPath());
		// Comparing with the count taken before the upload makes any row the upload added show up.
		assertEquals(results, TestDb.count("philius_result"));
	}
}
