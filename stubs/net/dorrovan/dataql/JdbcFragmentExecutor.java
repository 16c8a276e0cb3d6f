/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: the sql fragment over JDBC.
 */
package net.dorrovan.dataql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sql.DataSource;

/**
 * Runs a fragment's text as SQL, each `#{name}` bound as a parameter to the value of that param. A
 * select gives its rows as maps keyed by column label in lower case; any other statement gives its
 * update count.
 */
public class JdbcFragmentExecutor implements FragmentExecutor {
    private static final Pattern    PARAM = Pattern.compile("#\\{(\\w+)}");
    private final        DataSource dataSource;

    public JdbcFragmentExecutor(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Object runFragment(Map<String, Object> params, String fragmentText) throws SQLException {
        List<Object> values = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        Matcher matcher = PARAM.matcher(fragmentText);
        while (matcher.find()) {
            values.add(params.get(matcher.group(1)));
            matcher.appendReplacement(sql, "?");
        }
        matcher.appendTail(sql);
        try (Connection connection = this.dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            if (!statement.execute()) {
                return statement.getUpdateCount();
            }
            try (ResultSet resultSet = statement.getResultSet()) {
                ResultSetMetaData metaData = resultSet.getMetaData();
                List<Map<String, Object>> rows = new ArrayList<>();
                while (resultSet.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        row.put(metaData.getColumnLabel(i).toLowerCase(Locale.ROOT), resultSet.getObject(i));
                    }
                    rows.add(row);
                }
                return rows;
            }
        }
    }
}
