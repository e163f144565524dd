/*
 * Gives tests direct JDBC access to the database that philius.properties names. update runs its
 * statements in order on one connection, and count returns a table's row count. Each call opens
 * its own connection and closes it before returning.
 */
package org.valbelix.philius;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Plain JDBC on the database of philius.properties, for setting up rows and counting what is left.
 */
public class TestDb {

	private static Connection connect() throws SQLException {
		Properties props = new Properties();
		// The properties are reread on every call. An IOException while loading them is rethrown
		// as a SQLException, so callers handle one exception type.
		try (InputStream in = TestDb.class.getClassLoader().getResourceAsStream("philius.properties")) {
			props.load(in);
		} catch (IOException e) {
			throw new SQLException(e);
		}
		return DriverManager.getConnection(props.getProperty("url"), props.getProperty("username"), props.getProperty("password"));
	}
	
	public static void update(String... sqls) throws SQLException {
		try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
			for (String sql: sqls)
				stmt.executeUpdate(sql);
		}
	}
	
	public static int count(String table) throws SQLException {
		try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
			ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM " + table);
			// COUNT(*) yields exactly one row, so the first next() lands on it.
			rs.next();
			return rs.getInt(1);
		}
	}
}
