/*
 * Maps PhiliusSegmentType to the short-name text stored in a VARCHAR column, and maps that text
 * back to the enum when rows are read.
 */
package org.valbelix.philius.dao;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Types;

import org.valbelix.philius.domain.PhiliusSegmentType;

public class PhiliusSegmentTypeHandler implements TypeHandlerCallback {

	public Object getResult(ResultGetter getter) throws SQLException {
		String shortName = getter.getString();
		
		// wasNull is only meaningful after the read, so getString must come first.
		if (getter.wasNull())
			return null;
		// Unknown short names come back as null, just like SQL NULL.
		return PhiliusSegmentType.forShortName(shortName);
	}

	public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
		if (parameter == null) {
			// A null enum is written as a typed SQL NULL.
			setter.setNull(Types.VARCHAR);
		} else {
			setter.setString( ((PhiliusSegmentType)parameter).getShortName());
		}
	}

	public Object valueOf(String s) {
		return PhiliusSegmentType.forShortName(s);
	}

}
