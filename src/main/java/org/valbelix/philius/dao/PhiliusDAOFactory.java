/*
 * Builds one SqlMapClient from SqlMapConfig.xml on the classpath while the class loads. It wraps
 * that client in the single PhiliusResultDAO that getPhiliusResultDAO hands to every caller.
 */
package org.valbelix.philius.dao;

import java.io.IOException;
import java.io.Reader;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

/**
 * Hands out the Philius DAOs, which share one SqlMapClient built from SqlMapConfig.xml.
 */
public class PhiliusDAOFactory {

	private static final PhiliusDAOFactory instance = new PhiliusDAOFactory();
	
	private PhiliusResultDAO resultDao;
	
	private PhiliusDAOFactory() {
		SqlMapClient sqlMap = null;
		try {
			Reader reader = Resources.getResourceAsReader("SqlMapConfig.xml");
			sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader);
			reader.close();
		} catch (IOException e) {
			// This is thrown while the static instance is being built, so the class fails to
			// initialize and no DAO can be had from it.
			throw new RuntimeException("Error reading SqlMapConfig.xml", e);
		}
		resultDao = new PhiliusResultDAO(sqlMap);
	}
	
	public static PhiliusDAOFactory getInstance() {
		return instance;
	}
	
	public PhiliusResultDAO getPhiliusResultDAO() {
		return resultDao;
	}
}
