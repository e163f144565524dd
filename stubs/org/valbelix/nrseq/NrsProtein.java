/*
 * Stand-in for NR-SEQ, another program's library that is not to be had here: a protein row of
 * the stand-in's tables (stubs/nrseq_schema.sql).
 */
package org.valbelix.nrseq;

public class NrsProtein {

	private int sequenceId;
	private int speciesId;
	
	public NrsProtein(int sequenceId, int speciesId) {
		this.sequenceId = sequenceId;
		this.speciesId = speciesId;
	}
	
	public int getSequenceId() {
		return sequenceId;
	}
	public int getSpeciesId() {
		return speciesId;
	}
}
