package net.dorrovan.dataway.daos;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.dorrovan.dataql.DataQL;
import net.dorrovan.dataql.FragmentExecutor;
import net.dorrovan.dataql.JdbcFragmentExecutor;
import net.dorrovan.dataql.Query;
import org.h2.jdbcx.JdbcDataSource;

/**
 * Does a caller's part: hands each of the eight queries a DataQL whose Finder gives the sql fragment
 * over an in-memory H2 database, runs it once and prints what it returns.
 */
public class DaosExample {
    /**
     * Makes the database anew from schema.sql and data.sql, and a DataQL over it.
     */
    static DataQL newDataQL() throws SQLException {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:daos;DB_CLOSE_DELAY=-1");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("DROP ALL OBJECTS");
            statement.execute("RUNSCRIPT FROM 'classpath:/net/dorrovan/dataway/daos/schema.sql'");
            statement.execute("RUNSCRIPT FROM 'classpath:/data.sql'");
        }
        FragmentExecutor sqlFragment = new JdbcFragmentExecutor(dataSource);
        return new DataQL(fragmentName -> "sql".equals(fragmentName) ? sqlFragment : null, Collections.emptyMap());
    }

    public static void main(String[] args) throws Exception {
        DataQL dataQL = newDataQL();
        Map<String, Object> values = new HashMap<>();
        values.put("apiId", 1);
        values.put("historyId", 11);
        values.put("apiMethod", "GET");
        values.put("apiPath", "/api/users");
        Query[] queries = { new ApiListQuery(dataQL), new ApiInfoQuery(dataQL), new ApiDetailQuery(dataQL), new ApiHistoryListQuery(dataQL), new ApiHistoryGetQuery(dataQL), new GetScriptByPathQuery(dataQL), new DisableApiQuery(dataQL), new DeleteApiQuery(dataQL) };
        for (Query query : queries) {
            System.out.println(query.getClass().getSimpleName() + ": " + query.execute(values::get).getData());
        }
    }
}
