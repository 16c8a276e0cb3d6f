/*
 * Checks each query class against the rows of data.sql by running it as a caller would, with the
 * DataQL from DaosExample and the caller's values read from a map. setUp rebuilds the in-memory
 * database before every test. The database URL keeps it alive between connections, so without that
 * rebuild the delete and disable tests would carry their changes into the others. A found record
 * compares as a map, a missing one as null, an empty set of rows as an empty list, and a write as
 * its count.
 */
package net.dorrovan.dataway.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dorrovan.dataql.DataQL;
import net.dorrovan.dataql.Query;
import net.dorrovan.dataql.runtime.InstructRuntimeException;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job through its query, as a caller builds it, over the data in data.sql.
 */
public class DaosTest {
    /**
     * Made anew by setUp for each test; every query under test is built on it.
     */
    private DataQL dataQL;

    @Before
    public void setUp() throws Exception {
        this.dataQL = DaosExample.newDataQL();
    }

    /**
     * Runs the query with the caller's values, given as name, value, name, value...
     */
    private static Object run(Query query, Object... namesAndValues) throws InstructRuntimeException {
        Map<String, Object> values = map(namesAndValues);
        // The scope is the map's get, so any name the test does not pass reads as null rather than
        // failing.
        return query.execute(values::get).getData();
    }

    /**
     * Keys and values alternate, so an odd count throws ArrayIndexOutOfBoundsException at
     * keysAndValues[i + 1], and a key that is not a String throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void apiList() throws Exception {
        // Map equality compares values with equals, so ids must be Long and status Integer: 1L
        // would not equal 1. The list order must match the order the query returns.
        assertEquals(Arrays.asList(
                map("id", 1L, "method", "GET", "path", "/api/users", "status", 1, "comment", "lists users"),
                map("id", 2L, "method", "POST", "path", "/api/orders", "status", 2, "comment", "adds an order"),
                map("id", 3L, "method", "GET", "path", "/api/draft", "status", 0, "comment", "a draft")),
                run(new ApiListQuery(this.dataQL)));
    }

    @Test
    public void apiInfo() throws Exception {
        Query query = new ApiInfoQuery(this.dataQL);
        assertEquals(map("id", 2L, "method", "POST", "path", "/api/orders", "status", 2, "comment", "adds an order"), run(query, "apiId", 2));
        // An id with no row gives null, not an empty map.
        assertNull(run(query, "apiId", 99));
    }

    @Test
    public void apiDetail() throws Exception {
        Query query = new ApiDetailQuery(this.dataQL);
        // The detail is the info of api 1 plus its script's type and text.
        assertEquals(map("id", 1L, "method", "GET", "path", "/api/users", "status", 1, "comment", "lists users", "type", "SQL", "script", "select * from users"),
                run(query, "apiId", 1));
        assertNull(run(query, "apiId", 99));
    }

    @Test
    public void apiHistoryList() throws Exception {
        Query query = new ApiHistoryListQuery(this.dataQL);
        // Latest first: history 11 comes ahead of the earlier history 10.
        assertEquals(Arrays.asList(
                map("historyId", 11L, "time", Timestamp.valueOf("2026-01-03 10:00:00")),
                map("historyId", 10L, "time", Timestamp.valueOf("2026-01-02 10:00:00"))),
                run(query, "apiId", 1));
        // Api 3 has no history, which gives an empty list rather than null.
        assertEquals(Collections.emptyList(), run(query, "apiId", 3));
    }

    @Test
    public void apiHistoryGet() throws Exception {
        Query query = new ApiHistoryGetQuery(this.dataQL);
        assertEquals(map("historyId", 12L, "apiId", 2L, "type", "QL", "script", "return 2;", "time", Timestamp.valueOf("2026-01-04 10:00:00")),
                run(query, "historyId", 12));
        assertNull(run(query, "historyId", 99));
    }

    @Test
    public void deleteApi() throws Exception {
        Query query = new DeleteApiQuery(this.dataQL);
        // Deleting api 1 gives 1, and afterwards both its info and its history are gone; an
        // unknown id gives 0, not an error.
        assertEquals(1, run(query, "apiId", 1));
        assertNull(run(new ApiInfoQuery(this.dataQL), "apiId", 1));
        assertEquals(Collections.emptyList(), run(new ApiHistoryListQuery(this.dataQL), "apiId", 1));
        assertEquals(0, run(query, "apiId", 99));
    }

    @Test
    public void disableApi() throws Exception {
        Query query = new DisableApiQuery(this.dataQL);
        assertEquals(1, run(query, "apiId", 1));
        // After disabling, api 1 reads status 2, the value api 2 carries in apiList.
        assertEquals(2, ((Map<?, ?>) run(new ApiInfoQuery(this.dataQL), "apiId", 1)).get("status"));
        assertEquals(0, run(query, "apiId", 99));
    }

    @Test
    public void getScriptByPath() throws Exception {
        Query query = new GetScriptByPathQuery(this.dataQL);
        // Only an api with status 1 is found by path: /api/users (status 1) gives its script,
        // /api/draft (status 0) gives null, and so does a path with no api.
        assertEquals(map("apiId", 1L, "type", "SQL", "script", "select * from users"), run(query, "apiMethod", "GET", "apiPath", "/api/users"));
        assertNull(run(query, "apiMethod", "GET", "apiPath", "/api/none"));
        assertNull(run(query, "apiMethod", "GET", "apiPath", "/api/draft"));
    }

    @Test
    public void disabledApiHasNoScriptByPath() throws Exception {
        // POST /api/orders has status 2, so it is not found.
        assertNull(run(new GetScriptByPathQuery(this.dataQL), "apiMethod", "POST", "apiPath", "/api/orders"));
    }

    @Test(expected = InstructRuntimeException.class)
    public void defaultFinderHasNoSqlFragment() throws Exception {
        // A query made without a DataQL must fail with InstructRuntimeException when run.
        run(new ApiListQuery());
    }

    @Test
    public void cloneAnswersAsTheQuery() throws Exception {
        ApiInfoQuery query = new ApiInfoQuery(this.dataQL);
        // A clone must give the same answer as the query it was cloned from.
        assertEquals(run(query, "apiId", 1), run(query.clone(), "apiId", 1));
    }
}
