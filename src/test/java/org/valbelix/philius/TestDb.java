package org.valbelix.philius;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Plain JDBC on the test database, for setting up rows and counting what is left.
 */
public class TestDb {

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/philius", "root", "");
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
			rs.next();
			return rs.getInt(1);
		}
	}
}
