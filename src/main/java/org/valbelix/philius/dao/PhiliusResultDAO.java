/*
 * Saves and reads Philius results through an iBATIS SqlMapClient, building every statement id by
 * prefixing the "PhiliusResult" namespace. save writes in parent-to-child order: the result row
 * first, then each segment stamped with the returned result id, then each SP segment stamped with
 * its segment's returned id. A RuntimeException while writing segments or SP segments deletes the
 * result by id and then rethrows, so the caller still sees the failure.
 */
package org.valbelix.philius.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.valbelix.philius.domain.PhiliusResult;
import org.valbelix.philius.domain.PhiliusSegment;
import org.valbelix.philius.domain.PhiliusSpSegment;

public class PhiliusResultDAO extends BaseSqlMapDAO {
	
	private static final String namespace = "PhiliusResult";
	
	public PhiliusResultDAO(SqlMapClient sqlMap) {
		super(sqlMap);
	}

	public boolean hasResultsForDatabase(int nrseqDatabaseId) {
		// Any non-null Integer counts as a hit, even 0; only an empty query result gives false.
		Integer db = (Integer)this.queryForObject(namespace+".selectDatabase", nrseqDatabaseId);
		if (db == null)
			return false;
		return true;
	}
	
	public boolean hasResultForSequence(int sequenceId) {
		Integer count = (Integer)this.queryForObject(namespace+".countForSequence", sequenceId);
		if (count == null)
			return false;
		
		// Both a null count and a count of 0 mean no stored result.
		return (count > 0);
	}

	public PhiliusResult loadForSequence(int sequenceId) {
		return (PhiliusResult)this.queryForObject(namespace+".selectForSequence", sequenceId);
	}
	
	public int save(PhiliusResult result) {
		
		// TODO: use transactions here
		int resultId = saveAndReturnId(namespace+".insertResult", result);
		
		// add the segments
		for (PhiliusSegment segment: result.getSegments()) {
			
			// Must be set before the insert, because the segment row needs the result id generated
			// just above.
			segment.setResultId(resultId);
			
			int segmentId = 0;
			try {
				segmentId = saveAndReturnId(namespace + ".insertSegment", segment);
				
				// save the SP segments, if any
				if (segment.getSpSegments() != null) {
					for (PhiliusSpSegment spSegment: segment.getSpSegments()) {
						spSegment.setSegmentId(segmentId);
						// Each SP segment is written only after its parent segment's id is known.
						save(namespace + ".insertSpSegment", spSegment);
					}
				}
				
			} catch (RuntimeException e) {
				this.delete(resultId); // to avoid orphan segments/sp_segments if we run into a problem
				throw e;
			}
		}
		
		// With an empty segment list, only the result row is written.
		return resultId;
	}
	
	public void delete(int resultId) {
		delete(namespace+".deleteResult", resultId);
	}
}
