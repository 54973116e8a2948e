/*
 * Checks that each dictionary listing route returns a row written straight into its table, and
 * that the inspection item tree nests children under top items. The private insert helper replaces
 * any row with the same key, so each run sees exactly one row per key. Answers are read through
 * list, only and col from QueryTestSupport.
 */
package com.valdanix.xihudatastore.query;

import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The dictionary lists and the two-level inspection item tree. */
class DictionaryQueryTest extends QueryTestSupport {

    /**
     * The first listed column is the key: columns.split(",")[0] of "ID, TYPE_NAME" is "ID", and
     * deleting on it first keeps reruns from adding a second row with that key.
     */
    private void insert(String table, String columns, String... values) {
        sql("DELETE FROM " + table + " WHERE " + columns.split(",")[0] + " = ?", values[0]);
        // OBJECT_ID comes from the sequence named table plus "_SEQ". One placeholder is added per
        // value, so "ID, TYPE_NAME" with two values gives "VALUES (NEXTVAL(DTS_CRIMIAL_TYPE_SEQ),
        // ?, ?)".
        sql("INSERT INTO " + table + " (OBJECT_ID, " + columns + ") VALUES (NEXTVAL(" + table + "_SEQ)"
                + ", ?".repeat(values.length) + ")", (Object[]) values);
    }

    @Test
    void dictionaries() throws Exception {
        // table, key and name columns, the routes that list it, the key and name fields of the answer
        String[][] dictionaries = {
                {"DTS_CRIMIAL_TYPE", "ID, TYPE_NAME", "/crimialType/crimialTypeList", "id", "typeName"},
                {"DTS_CRIMIAL_TYPE", "ID, TYPE_NAME", "/feign/crimialType/listAll", "id", "typeName"},
                {"DTS_CURING_REPORT_TARGET", "COL_ID, COL_NAME", "/curingReportTarget/listObjects", "colId", "colName"},
                {"DTS_PROBLEM_SOURCE", "ID, NAME", "/problemSource/problemSourceList", "id", "name"},
                {"DTS_PULL_AREA", "ID, NAME", "/pullArea/pullAreaList", "id", "name"},
                {"DTS_PULL_INSPECTION_TARGET", "ID, NAME", "/pullInspectionTarget/listObjects", "id", "name"},
                {"DTS_PULL_ORG", "ID, NAME", "/pullOrg/listObjects", "id", "name"}};
        // DTS_CRIMIAL_TYPE is listed twice, once for each route that reads it. The second insert
        // replaces the first, so both routes still see one Q-D row.
        for (String[] d : dictionaries) {
            insert(d[0], d[1], "Q-D", "Q-名称");
            // The route is the assertion message, so a failure names the route that broke.
            assertEquals(List.of("Q-名称"), col(only(list(d[2]), d[3], "Q-D"), d[4]), d[2]);
        }

        // Q-I1 and Q-I4 are top items, Q-I2 is a child of Q-I1 and Q-I3 a grandchild, left out
        String[][] items = {{"Q-I1", "-1"}, {"Q-I2", "Q-I1"}, {"Q-I3", "Q-I2"}, {"Q-I4", "-1"}};
        // A PID of "-1" marks a top item.
        for (String[] i : items) {
            insert("DTS_PULL_INSPECTION_ITEM", "ID, PID, INS_NAME", i[0], i[1], "name " + i[0]);
        }
        JSONArray tree = list("/pullInspectionItem/tree");
        assertEquals(List.of("name Q-I1"), col(only(tree, "id", "Q-I1"), "insName"));
        // getJSONObject(0) is the single Q-I1 row, and its "list" holds the children.
        assertEquals(List.of("Q-I2"), col(only(tree, "id", "Q-I1").getJSONObject(0).getJSONArray("list"), "id"));
        // Arrays.asList is used because List.of rejects null. Q-I4 has no children, so its "list"
        // field reads as null.
        assertEquals(Arrays.asList((String) null), col(only(tree, "id", "Q-I4"), "list"));
        assertEquals(List.of(), only(tree, "id", "Q-I3"));
    }
}
