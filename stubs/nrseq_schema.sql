-- Stand-in for NR-SEQ's protein database, another program's that is not to be had here: the
-- tables that stubs/org/valbelix/nrseq/dao/NrSeqLookupUtil.java reads, created afresh in the
-- philius database (load src/main/resources/philius_schema.sql first).
USE philius;
DROP TABLE IF EXISTS nrseq_database_protein, nrseq_protein, nrseq_sequence, nrseq_database;

CREATE TABLE nrseq_database (
	id INT NOT NULL PRIMARY KEY,
	name VARCHAR(255) NOT NULL UNIQUE
) ENGINE=InnoDB;

CREATE TABLE nrseq_sequence (
	id INT NOT NULL PRIMARY KEY,
	sequence TEXT NOT NULL
) ENGINE=InnoDB;

CREATE TABLE nrseq_protein (
	id INT NOT NULL PRIMARY KEY,
	sequence_id INT NOT NULL,
	species_id INT NOT NULL
) ENGINE=InnoDB;

-- which proteins each database lists
CREATE TABLE nrseq_database_protein (
	database_id INT NOT NULL,
	protein_id INT NOT NULL,
	PRIMARY KEY (database_id, protein_id)
) ENGINE=InnoDB;
