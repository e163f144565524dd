/*
 * Manual check that loads the stored result for one fixed sequence id and prints the segment count
 * and then each segment's confidence.
 */
package org.valbelix.philius.service;

import org.valbelix.philius.dao.PhiliusDAOFactory;
import org.valbelix.philius.dao.PhiliusResultDAO;
import org.valbelix.philius.domain.PhiliusResult;
import org.valbelix.philius.domain.PhiliusSegment;

public class PhiliusResultDAOTest {


	public static void main(String[] args) {
		
		int sequenceId = 513050;
		
		PhiliusResultDAO dao = PhiliusDAOFactory.getInstance().getPhiliusResultDAO();
		
		PhiliusResult result = dao.loadForSequence(sequenceId);
		// Prints the size of the segment list filled by the select mapping.
		System.out.println( result.getSegments().size());
		for (PhiliusSegment segment: result.getSegments()) {
			System.out.println(segment.getConfidence());
		}
	}
}
