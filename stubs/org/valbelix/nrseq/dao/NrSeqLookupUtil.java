/*
 * Stand-in for NR-SEQ, another program's library that is not to be had here: looks up databases,
 * proteins and sequences in the stand-in's tables (stubs/nrseq_schema.sql), which live in the
 * Philius database named by philius.properties.
 */
package org.valbelix.nrseq.dao;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.valbelix.nrseq.NrsProtein;

public class NrSeqLookupUtil {

	private NrSeqLookupUtil() {}
	
	/**
	 * Returns 0 when no database has that name.
	 */
	public static int getDatabaseId(String name) {
		List<Object[]> rows = query("SELECT id FROM nrseq_database WHERE name = ?", name);
		return rows.isEmpty() ? 0 : (Integer)rows.get(0)[0];
	}
	
	public static List<Integer> getProteinIdsForDatabase(int databaseId) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object[] row: query("SELECT protein_id FROM nrseq_database_protein WHERE database_id = ? ORDER BY protein_id", databaseId))
			ids.add((Integer)row[0]);
		return ids;
	}
	
	public static NrsProtein getNrProtein(int proteinId) {
		List<Object[]> rows = query("SELECT sequence_id, species_id FROM nrseq_protein WHERE id = ?", proteinId);
		return rows.isEmpty() ? null : new NrsProtein((Integer)rows.get(0)[0], (Integer)rows.get(0)[1]);
	}
	
	public static String getProteinSequence(int proteinId) {
		List<Object[]> rows = query("SELECT s.sequence FROM nrseq_protein p JOIN nrseq_sequence s ON s.id = p.sequence_id WHERE p.id = ?", proteinId);
		return rows.isEmpty() ? null : (String)rows.get(0)[0];
	}
	
	private static List<Object[]> query(String sql, Object parameter) {
		Properties props = new Properties();
		try (InputStream in = NrSeqLookupUtil.class.getClassLoader().getResourceAsStream("philius.properties")) {
			props.load(in);
		} catch (IOException e) {
			throw new RuntimeException("Error reading philius.properties", e);
		}
		
		try (Connection conn = DriverManager.getConnection(props.getProperty("url"), props.getProperty("username"), props.getProperty("password"));
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			stmt.setObject(1, parameter);
			ResultSet rs = stmt.executeQuery();
			List<Object[]> rows = new ArrayList<Object[]>();
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new RuntimeException("NR-SEQ query failed: " + sql, e);
		}
	}
}
