package com.valdanix.xihudatastore.query;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.xihudatastore.ServiceTestBase;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Helpers shared by the query tests: their rows use codes starting with "Q-". */
abstract class QueryTestSupport extends ServiceTestBase {

    /** The start of the current hisView window: 08:00 today, or yesterday before 08:00. */
    static LocalDateTime at8() {
        return LocalDateTime.now().minusHours(8).toLocalDate().atTime(8, 0);
    }

    /** One field of every row, as text (null where absent), in answer order. */
    static List<String> col(JSONArray rows, String field) {
        return rows.stream().map(o -> ((JSONObject) o).getString(field)).collect(Collectors.toList());
    }

    /** The rows whose field key is value. */
    static JSONArray only(JSONArray rows, String key, String value) {
        return rows.stream().filter(o -> value.equals(((JSONObject) o).getString(key)))
                .collect(Collectors.toCollection(JSONArray::new));
    }

    /** The request fails with the service's own message for the caller. */
    void assertRejected(String url, String message) {
        Exception e = assertThrows(Exception.class, () -> get(url), url);
        assertEquals(message, e.getCause().getMessage(), url);
    }

    void sql(String sql, Object... args) {
        jdbcTemplate.update(sql, args);
    }
}
