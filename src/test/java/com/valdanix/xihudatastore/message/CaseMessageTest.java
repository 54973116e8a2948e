/*
 * Publishes the same case notice twice, with a different description and main user list the second
 * time. It then checks through SQL and the detail route that only the first notice and its users
 * were stored.
 */
package com.valdanix.xihudatastore.message;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Case notices without files: the case notice row, once per case number, and its main and copy users. */
class CaseMessageTest extends MessageTestSupport {

    /**
     * Builds a notice message: the case fields under data, one userIds entry per main user, and a
     * single copy user, M-U3.
     */
    private static JSONObject notice(String desc, String... mainUsers) {
        JSONObject[] users = Arrays.stream(mainUsers).map(u -> rec("userId", u)).toArray(JSONObject[]::new);
        return rec("data", rec("id", "M-CASE-1", "caseNo", "M-NO-1", "caseType", "1", "state", "0",
                        "monitorTime", "2024-05-01 10:00:00", "caseDesc", desc),
                "userIds", users, "copyUsers", new JSONObject[] {rec("userId", "M-U3")});
    }

    @Test
    void caseIsStoredOnceWithItsUsers() throws Exception {
        // Clears the rows of earlier runs so that the count of one proves deduplication within
        // this run.
        jdbcTemplate.update("DELETE FROM DTS_CASE_NOTICES_DATA WHERE CASE_NO = 'M-NO-1'");
        jdbcTemplate.update("DELETE FROM DTS_CASE_NOTICES_DATA_USER WHERE CASE_ID = 'M-CASE-1'");
        publish("case_notice", notice("M-desc", "M-U1", "M-U2"));
        // The repeat differs in its description and adds main user M-U4. Neither change may reach
        // the database.
        publish("case_notice", notice("M-desc again", "M-U1", "M-U2", "M-U4"));
        barrier();
        assertEquals(1, count("SELECT COUNT(1) FROM DTS_CASE_NOTICES_DATA WHERE CASE_NO = 'M-NO-1'"));
        Long objectId = jdbcTemplate.queryForObject("SELECT OBJECT_ID FROM DTS_CASE_NOTICES_DATA WHERE CASE_NO = 'M-NO-1'", Long.class);
        // The detail route is looked up by the generated OBJECT_ID read above, not by the case
        // number.
        JSONObject detail = get("/caseNoticesData/detail?objectId=" + objectId).getJSONObject("data");
        assertEquals("M-CASE-1", detail.getString("id"));
        assertEquals("M-desc", detail.getString("caseDesc"));
        // TYPE is 1 for main users and 2 for copy users. The expected text shows no M-U4, so the
        // repeated notice's users were not added. ORDER BY 1 sorts on the concatenated text, which
        // keeps the list stable.
        assertEquals("[1:M-U1, 1:M-U2, 2:M-U3]", jdbcTemplate.queryForList("SELECT CONCAT(TYPE, ':', USER_ID)"
                + " FROM DTS_CASE_NOTICES_DATA_USER WHERE CASE_ID = 'M-CASE-1' ORDER BY 1", String.class).toString());
    }
}
