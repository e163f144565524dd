package org.valbelix.philius.service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.valbelix.philius.core.PhiliusSPSegment;
import org.valbelix.philius.core.PhiliusSequenceAnnotation;
import org.valbelix.philius.core.PhiliusUtils;
import org.valbelix.philius.dao.PhiliusDAOFactory;
import org.valbelix.philius.dao.PhiliusResultDAO;
import org.valbelix.philius.domain.PhiliusResult;
import org.valbelix.philius.domain.PhiliusSegment;
import org.valbelix.philius.domain.PhiliusSegmentType;
import org.valbelix.philius.domain.PhiliusSpSegment;
import org.valbelix.philius.program.PhiliusProgramUtils;
import org.valbelix.philius.program.PhiliusResultsParser;

/**
 * Walks a directory of per-sequence Philius output folders and stores each parsed result in the
 * database.
 */
public class PhiliusResultUploadService {

	private PhiliusResultDAO resultDao;
	private static final Logger log = Logger.getLogger(PhiliusResultUploadService.class);
	
	public PhiliusResultUploadService() {
		this.resultDao = PhiliusDAOFactory.getInstance().getPhiliusResultDAO();
	}
	
	/**
	 * dataDirectory contains a set of directories, one per philius result
	 * each directory contains the Philius results file
	 * @param dataDirectory
	 */
	public void uploadResults(String dataDirectory) {

		// get a listing of the directory
		String[] files = new File(dataDirectory).list();
		PhiliusResultsParser parser = PhiliusResultsParser.getInstance();
		int count = 0;
		
		// File.list returns null if dataDirectory is not a readable directory, which makes this
		// loop throw.
		for (String file: files) {
			String path = dataDirectory + File.separator + file;
			File philiusDir = new File(path);
			
			if (!philiusDir.isDirectory()) 
				continue;
			
			// this is a philius result set, get the sequenceId, annotation, porbabilities, and segments
			String resultFile = path + File.separator + PhiliusProgramUtils.PHILIUS_RESULTS_FILE;
			
			log.info("Reading result file " + resultFile);
			boolean success = uploadResultForFile(resultFile, parser);
			// Stops the whole upload at the first failed file, so later directories are not
			// processed; existing results are skipped as successes.
			if (!success)
				return;
			
			count ++;
			// Logs progress every 100 uploads; skipped existing results count too.
			if (count % 100 == 0) {
				log.info("Uploaded: "+count);
			}
		}
		
		log.info("Uploaded: " + count);
		log.info("Done.");
	}
	
	/**
	 * parses the Philius result and stores it in the db
	 * @param resultFile
	 * @param parser
	 * @return
	 */
	private boolean uploadResultForFile(String resultFile, PhiliusResultsParser parser) {
		
		// get the sequenceId
		int sequenceId = 0;
		try {
			sequenceId = getSequenceId(resultFile);
		} catch (IOException e) {
			log.error("Error reading file "+resultFile+" to get the sequenceId");
		}
		
		
		// Zero doubles as "not found", covering read errors, no "# Name" line and a non-numeric id
		// alike.
		if (sequenceId == 0) {
			log.error("No sequenceId found in file " + resultFile);
			return false;
		}
		
		// first check to see if we have _any_ Philius predictions for this protein
		if (resultDao.hasResultForSequence(sequenceId)) {
			log.info("Result exists for sequenceId: " + sequenceId + ". Skipping...");
			return true;
		}
		
		// parse the file and store the result in the db
		
		PhiliusResult result = null;
		try {
			PhiliusSequenceAnnotation annotation = parser.parseResultsFile(new File(resultFile));
			// convert this to PhiliusResult for saving to the DB
			result = new PhiliusResult();
			
			result.setSequenceId(sequenceId);
			// The annotation type indexes proteinTypeStrings directly; an out-of-range type throws
			// and is caught below as a parse error.
			result.setAnnotation(PhiliusUtils.proteinTypeStrings[annotation.getType()]);
			result.setSpProbabilitySum(annotation.getSpProbabilitySum());
			result.setTmProbabilitySum(annotation.getTmProbabilitySum());
			result.setTopologyConfidenceScore(annotation.getTopologyConfidence());
			result.setTypeScore(annotation.getTypeScore());
			
			// protein types 2 and 3 are transmembrane
			if (annotation.getType() == 2 || annotation.getType() == 3) {
				result.setTransMembrane(true);
			}

			// protein types 3 and 1 have a signal peptide
			if (annotation.getType() == 3 || annotation.getType() == 1) 
				result.setSignalPeptide(true);
			
			// here's where it gets tricky: create and add the segments
			// both regular/atomic segments and SP segments, which have the same members (start, end, type)
			// but which need to go in separate tables/objects based on their location in the protein
			
			List<PhiliusSegment> segments = new ArrayList<PhiliusSegment>();
			
			if (annotation.getSegments() != null) {
				for (org.valbelix.philius.core.PhiliusSegment seg: annotation.getSegments()) {
					PhiliusSegment segment = new PhiliusSegment();
					segment.setStart(seg.getStart());
					segment.setEnd(seg.getEnd());
					segment.setConfidence(seg.getTypeConfidence());
					// Segment types go from index to long name to enum, so a long name with no
					// match leaves the type null.
					PhiliusSegmentType type = PhiliusSegmentType.forLongName(PhiliusUtils.segmentTypeStrings[seg.getType()]);
					segment.setType(type);
					
					// add it to the list
					segments.add(segment);
					
					// handle SP segments, so add all the segments within
					if (segment.getType() == PhiliusSegmentType.SIGNAL_PEPTIDE) {
						
						List<PhiliusSpSegment> spSegments = new ArrayList<PhiliusSpSegment>(seg.getSPSegments().size());
						
						for (PhiliusSPSegment spSeg: seg.getSPSegments()) {
							PhiliusSpSegment spSegment = new PhiliusSpSegment();
							spSegment.setStart(spSeg.getStart());
							spSegment.setEnd(spSeg.getEnd());
							PhiliusSegmentType spSegmentType = PhiliusSegmentType.forLongName(PhiliusUtils.SPSegmentTypeStrings[spSeg.getSpSegmentType()]);
							spSegment.setSegmentType(spSegmentType);
							
							spSegments.add(spSegment);
						}
						
						segment.setSpSegments(spSegments);
					}
				}
			}
			result.setSegments(segments);
		
			
		} catch (Exception e) {
			log.error("Error parsing result file " + resultFile, e);
			return false;
		}

		
		// only save the result to the db if the object was instantiated
		if (result != null) {
			
			try {
				resultDao.save(result);
				
			} catch (RuntimeException e) {
				log.error("Error saving result for file " + resultFile, e);
				return false;
			}
			
		} else {
			log.error("PhiliusResult is null. File: "+resultFile);
			return false;
		}
		
		
		return true;
	}
	
	/**
	 * Find the line that starts with "# Name" that gives protein_sequence.protein_sequence_id
	 * @param resultFile
	 * @return
	 */
	private int getSequenceId(String resultFile) throws IOException {
		
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new FileReader(resultFile));
			String line = null;
			while ( (line = reader.readLine()) != null) {
				// The id is taken as the third whitespace token, e.g. "# Name 513050" gives
				// 513050; a line with fewer tokens throws ArrayIndexOutOfBoundsException.
				if (line.startsWith("# Name")) {
					
					line = line.trim();
					String[] tokens = line.split("\\s+");
					try {
						return Integer.parseInt(tokens[2]);
					} catch (NumberFormatException e) {
						return 0;
					}
				}
			}
			
		} finally {
			if (reader != null) {
				try { reader.close(); } catch (IOException e) { }
			}
		}
		
		// Reaching the end without a "# Name" line yields 0, which the caller treats as no id.
		return 0;
	}
	
	public static void main(String[] args) {
		String dir = args.length > 0 ? args[0] : "/Users/exampleuser/WORK/UW/YRC_PHILIUS/RESULTS/yeast_fasta_results";
		PhiliusResultUploadService service = new PhiliusResultUploadService();
		service.uploadResults(dir);
	}
}
