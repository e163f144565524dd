/*
 * Fills the NR-SEQ tables with five databases, three sequences and four proteins, runs
 * SequenceExtractor.main, and checks the yeast_sequence.fasta file it writes in the working
 * directory. A second test checks that hasResultsForDatabase looks only at the sequences listed
 * for a database. Each test starts from emptied NR-SEQ tables, and the file is deleted afterwards.
 */
package org.valbelix.philius.service;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.valbelix.philius.TestDb;
import org.valbelix.philius.dao.PhiliusDAOFactory;
import org.valbelix.philius.dao.PhiliusResultDAO;
import org.valbelix.philius.domain.PhiliusResult;

public class SequenceExtractorTest {

	// 130 residues: written as lines of 60, 60 and 10
	private static final String LONG = "MKTAYIAKQR".repeat(13);
	
	@Before
	public void fillNrSeq() throws Exception {
		TestDb.update("DELETE FROM nrseq_database_protein", "DELETE FROM nrseq_protein",
				"DELETE FROM nrseq_sequence", "DELETE FROM nrseq_database",
				"DELETE FROM philius_result WHERE sequence_id IN (910001, 910002, 910003)",
				"INSERT INTO nrseq_database VALUES (1, 'SGD'), (2, 'yeast-200209-contam.fasta'), "
				+ "(3, 'yeast-200209-contam_LA-virus.fasta'), (4, 'yeast-bovrabprots.fasta'), "
				+ "(5, 'yeast-200209-contam-plus-rev.fasta')",
				"INSERT INTO nrseq_sequence VALUES (910001, '" + LONG + "'), (910002, 'MSSW'), (910003, 'MAAA')",
				// protein 12 repeats sequence 910001; protein 14 has no species
				"INSERT INTO nrseq_protein VALUES (11, 910001, 4932), (12, 910001, 4932), (13, 910002, 4932), (14, 910003, 0)",
				"INSERT INTO nrseq_database_protein VALUES (1, 11), (2, 12), (3, 13), (4, 14), (5, 13)");
	}
	
	@After
	public void removeFasta() {
		new File("yeast_sequence.fasta").delete();
	}
	
	@Test
	public void writesEachSequenceOnceAndChecksIt() throws Exception {
		SequenceExtractor.main(new String[0]);
		
		List<String> lines = Files.readAllLines(Paths.get("yeast_sequence.fasta"));
		List<String> headers = new ArrayList<String>();
		StringBuilder residues = new StringBuilder();
		for (String line: lines) {
			if (line.startsWith(">"))
				headers.add(line);
			else {
				assertTrue(line.length() <= 60);
				residues.append(line);
			}
		}
		// Each sequence appears once, headed by sequence id, protein id and species. Protein 12
		// repeats 910001 and adds no header, and protein 14, with species 0, gets none either.
		assertEquals(List.of(">910001 11 4932", ">910002 13 4932"), headers);
		// Six lines: two headers, the 130 residues of 910001 as lines of 60, 60 and 10, and MSSW
		// on one line.
		assertEquals(6, lines.size());
		// Joining the residue lines must give back the sequences in order, so wrapping may split
		// them but not change them.
		assertEquals(LONG + "MSSW", residues.toString());
	}
	
	@Test
	public void hasResultsForDatabaseOnlyWhereAListedSequenceHasOne() {
		PhiliusResultDAO dao = PhiliusDAOFactory.getInstance().getPhiliusResultDAO();
		PhiliusResult result = new PhiliusResult();
		result.setSequenceId(910002);
		// 910002 is carried by protein 13, which is listed under databases 3 and 5. So database 3
		// has a result, while database 1, whose only protein 11 carries 910001, has none.
		dao.save(result);
		
		assertTrue(dao.hasResultsForDatabase(3));
		assertFalse(dao.hasResultsForDatabase(1));
	}
}
