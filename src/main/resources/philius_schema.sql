-- Creates the Philius database afresh: a result per sequence, its segments and their SP segments.
DROP DATABASE IF EXISTS philius;
CREATE DATABASE philius;
USE philius;

CREATE TABLE philius_result (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	sequence_id INT NOT NULL,
	annotation VARCHAR(255),
	type_score DECIMAL(12,6),
	sp_probability_sum DECIMAL(12,6),
	tm_probability_sum DECIMAL(12,6),
	topology_confidence DECIMAL(12,6),
	trans_membrane BOOLEAN NOT NULL DEFAULT FALSE,
	signal_peptide BOOLEAN NOT NULL DEFAULT FALSE,
	KEY (sequence_id)
) ENGINE=InnoDB;

CREATE TABLE philius_segment (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	result_id INT NOT NULL,
	type VARCHAR(10) NOT NULL,
	start_pos INT NOT NULL,
	end_pos INT NOT NULL,
	confidence DECIMAL(12,6),
	FOREIGN KEY (result_id) REFERENCES philius_result (id) ON DELETE CASCADE
) ENGINE=InnoDB;

CREATE TABLE philius_sp_segment (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	segment_id INT NOT NULL,
	type VARCHAR(10) NOT NULL,
	start_pos INT NOT NULL,
	end_pos INT NOT NULL,
	FOREIGN KEY (segment_id) REFERENCES philius_segment (id) ON DELETE CASCADE
) ENGINE=InnoDB;
