package org.valbelix.philius.dao;

import java.sql.SQLException;

import com.ibatis.sqlmap.client.SqlMapClient;

/**
 * Runs the statements of the SQL maps; a SQLException comes out as a RuntimeException.
 */
public class BaseSqlMapDAO {

	private SqlMapClient sqlMap;
	
	public BaseSqlMapDAO(SqlMapClient sqlMap) {
		this.sqlMap = sqlMap;
	}
	
	/**
	 * Returns null when the select finds no row.
	 */
	public Object queryForObject(String statementName, Object parameterObject) {
		try {
			return sqlMap.queryForObject(statementName, parameterObject);
		} catch (SQLException e) {
			throw new RuntimeException("Failed to execute select statement: " + statementName, e);
		}
	}
	
	/**
	 * Runs an insert whose statement selects the new row's key, and returns that key.
	 */
	public int saveAndReturnId(String statementName, Object parameterObject) {
		try {
			// The cast needs the insert statement to return an Integer key. A statement that
			// yields no key gives null, and unboxing it throws NullPointerException.
			return (Integer)sqlMap.insert(statementName, parameterObject);
		} catch (SQLException e) {
			throw new RuntimeException("Failed to execute insert statement: " + statementName, e);
		}
	}
	
	public void save(String statementName, Object parameterObject) {
		try {
			// Any key the insert returns is dropped here.
			sqlMap.insert(statementName, parameterObject);
		} catch (SQLException e) {
			throw new RuntimeException("Failed to execute insert statement: " + statementName, e);
		}
	}
	
	public void delete(String statementName, Object parameterObject) {
		try {
			sqlMap.delete(statementName, parameterObject);
		} catch (SQLException e) {
			throw new RuntimeException("Failed to execute delete statement: " + statementName, e);
		}
	}
}
