package org.valbelix.philius.service;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.valbelix.nrseq.NrsProtein;
import org.valbelix.nrseq.dao.NrSeqLookupUtil;

/**
 * This class builds a set of unique sequences based on the entries in the yeast nr-seq fasta dbs,
 * writes them to a fasta file and then checks the written sequences against nr-seq.
 */
public class SequenceExtractor {
	

	public int getDatabaseId(String dbName) {
		return NrSeqLookupUtil.getDatabaseId(dbName);
	}
	
	public List<Integer> getProteinIds(int databaseId) {
		return NrSeqLookupUtil.getProteinIdsForDatabase(databaseId);
	}
	
	/**
	 * Writes one FASTA entry per distinct sequence id across the listed databases, then rereads
	 * the file and compares every entry to the stored sequence.
	 */
	public static void main(String[] args) throws IOException {
		
		String[] yeast_db_names = new String[] {
				"SGD",
				"yeast-200209-contam.fasta",
				"yeast-200209-contam_LA-virus.fasta",
				"yeast-bovrabprots.fasta",
				"yeast-200209-contam-plus-rev.fasta"
		};
		
		String yeastOutFile = "yeast_sequence.fasta";
		
		BufferedWriter writer = new BufferedWriter(new FileWriter(yeastOutFile));
		
		SequenceExtractor extractor = new SequenceExtractor();
		
		// we need a set of sequenceIds to check for uniqueness
		Set<Integer> sequenceIds = new HashSet<Integer>();
		
		// iterate over all the databases
		for (String fasta: yeast_db_names) {
			
			int numSeq = 0;
			
			System.out.println(fasta);
			
			// database id for this fasta file
			int dbId = extractor.getDatabaseId(fasta);
			// A database name that resolves to id 0 aborts the whole run before the output is
			// complete.
			if (dbId == 0) {
				System.err.println("No ID found for " + fasta);
				System.exit(1);
			}
			
			// proteinIds in this fasta file
			List<Integer> proteinIds = extractor.getProteinIds(dbId);
			
			for (Integer proteinId: proteinIds) {
				NrsProtein protein = NrSeqLookupUtil.getNrProtein(proteinId);
				int sequenceId = protein.getSequenceId();
				int speciesId = protein.getSpeciesId();
				
				// Proteins with species id 0 are left out, so their sequences are never written
				// unless another protein with the same sequence has a species.
				if (speciesId == 0) {
					// skip sequences with no species id
					continue;
				}
				
				// The set spans all databases, so the first database listed that has a sequence
				// decides which protein id appears in its header.
				if (sequenceIds.contains(sequenceId))
					continue; // we've got this sequence, skip the rest!
				
				// a new one! 
				sequenceIds.add(sequenceId);
				numSeq++;
				
				String sequence = NrSeqLookupUtil.getProteinSequence(proteinId);
				
				// print this to the file with the following format:
				// >SEQUENCEID PROTEINID SPECIESID
				writer.write(">"+sequenceId+ " " +proteinId + " "+speciesId+"\n");
				
				int start = 0;
				int end = Math.min(60, sequence.length());
				
				// write the sequence in lines of at most 60 residues
				while(start < sequence.length()) {
					
					writer.write(sequence.substring(start, end)+"\n");
					
					start = end;
					end = Math.min(end+60, sequence.length());
				}
			}
			
			System.out.println("Processed file: "+fasta+". Added "+numSeq+" sequences");
		}
		
		writer.close();
		
		// now we double check that the sequences in the fasta file match those in NrSeqLookupUtil
		
		BufferedReader reader = new BufferedReader(new FileReader(yeastOutFile));
		String seq = "";
		String line = null;
		int proteinId = 0;
		int sequenceId = 0;
		
		while ( (line = reader.readLine()) != null) {
			
			// A header closes the previous entry, so each sequence is checked when the next header
			// is seen; the last one is checked after the loop.
			if (line.startsWith(">")) {
				// made it to the end of this sequence
				
				if (proteinId != 0) {
					// not the first time thru, retrieve the sequence using NrSeqLookupUtil and test to see if identical 
					String sequence = NrSeqLookupUtil.getProteinSequence(proteinId);
					if (!sequence.equals(seq)) {
						System.err.println("mismatch for proteinId: "+proteinId+" sequenceId: "+sequenceId);
						System.exit(1);
					}
				}
				
				line = line.substring(1);
				String[] tokens = line.split("\\s+");
				// Header tokens are sequence id then protein id, matching the order written above.
				proteinId = Integer.parseInt(tokens[1]);
				sequenceId = Integer.parseInt(tokens[0]);
				
				seq = "";
				
				continue;
			}
			
			seq += line.trim();
			
		}
		
		// check the last sequence in the file
		if (proteinId != 0) {
			String sequence = NrSeqLookupUtil.getProteinSequence(proteinId);
			if (!sequence.equals(seq)) {
				System.err.println("mismatch for proteinId: "+proteinId+" sequenceId: "+sequenceId);
				System.exit(1);
			}
		}
		
		reader.close();
		
		System.out.println("Done.");
		
	}
}
