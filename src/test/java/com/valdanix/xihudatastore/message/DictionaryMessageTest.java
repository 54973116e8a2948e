/*
 * Clears each dictionary table's test rows and the related Redis keys, then publishes every record
 * twice and waits on the barrier. It then checks through list routes or SQL that one entry remains
 * and which version won. Crimial types keep the first record by name. Inspection targets and
 * discharge ports take the second version's name. A second test covers org tags, each kept once.
 */
package com.valdanix.xihudatastore.message;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** Every dictionary flag lands once in its table and shows in its list route. */
class DictionaryMessageTest extends MessageTestSupport {

    /** The entries of a list route whose key has the value. */
    private List<JSONObject> entries(String url, String key, String value) throws Exception {
        // Loads the whole list and filters it in memory. value.equals skips entries whose key is
        // missing, because equals on null is false.
        return get(url).getJSONArray("data").toJavaList(JSONObject.class).stream()
                .filter(o -> value.equals(o.getString(key))).collect(Collectors.toList());
    }

    /**
     * The single consumer handles messages in publish order, so second is always handled after
     * first.
     */
    private void twice(String flag, JSONObject first, JSONObject second) {
        publish(flag, first);
        publish(flag, second);
    }

    @Test
    void dictionaryEntriesAreStoredOnce() throws Exception {
        jdbcTemplate.update("DELETE FROM DTS_CRIMIAL_TYPE WHERE TYPE_NAME = 'M-type'");
        // Both ids are removed from Redis, so the later hasKey check cannot pass or fail because
        // of a key from a previous run.
        redisTemplate.delete(List.of(RedisKeyConstant.CRIMIAL_TYPE + "M-CT", RedisKeyConstant.CRIMIAL_TYPE + "M-CT2"));
        jdbcTemplate.update("DELETE FROM DTS_CURING_REPORT_TARGET WHERE COL_ID = 'M-COL'");
        for (String table : new String[] {"DTS_PULL_AREA", "DTS_PULL_INSPECTION_ITEM", "DTS_PULL_INSPECTION_TARGET",
                "DTS_PROBLEM_SOURCE", "DTS_PULL_QUESTION_CLASS"}) {
            // The prefix pattern also catches child rows such as M-ITEM-1.
            jdbcTemplate.update("DELETE FROM " + table + " WHERE ID LIKE 'M-%'");
        }
        jdbcTemplate.update("DELETE FROM DTS_PULL_DISCHARGE_PORT_TARGET WHERE PORT_CITY_CODE = 'M-PORT'");
        // crimial types are told apart by name, targets and ports by code (and updated), the rest by id
        twice("crimial_type", rec("id", "M-CT", "type", "M-t", "typeName", "M-type"),
                rec("id", "M-CT2", "type", "M-t2", "typeName", "M-type"));
        // Identical records test plain deduplication. The same object is sent twice.
        JSONObject col = rec("colId", "M-COL", "colName", "M-col");
        twice("curing_report_target", col, col);
        JSONObject area = rec("id", "M-AREA", "name", "M-area");
        twice("pull_area", area, area);
        // pid -1 marks a root item. The sub item names M-ITEM as its parent, and the pair is sent
        // twice below.
        JSONObject item = rec("id", "M-ITEM", "pid", "-1", "insName", "M-item");
        JSONObject subItem = rec("id", "M-ITEM-1", "pid", "M-ITEM", "insName", "M-sub");
        twice("inspection_item", item, subItem);
        twice("inspection_item", item, subItem);
        // Same id and code with a changed name: the later name M-b is expected to replace M-a.
        twice("inspection_target", rec("id", "M-TGT", "code", "M-TGT", "name", "M-a"),
                rec("id", "M-TGT", "code", "M-TGT", "name", "M-b"));
        JSONObject source = rec("id", "M-PS", "code", "M-PS", "type", "1", "name", "M-ps", "value", "M-v");
        twice("problem_source", source, source);
        JSONObject questionClass = rec("id", "M-QC", "insName", "M-qc", "insScore", "2", "rectifiPeriod", "3");
        twice("question_class", questionClass, questionClass);
        twice("discharge_port_target", rec("id", "M-PORT", "code", "M-PORT", "name", "M-a"),
                rec("id", "M-PORT", "code", "M-PORT", "name", "M-b"));
        barrier();

        List<JSONObject> types = entries("/crimialType/crimialTypeList", "typeName", "M-type");
        assertEquals(1, types.size());
        // Both types share the name M-type, and the one stored is the first, M-CT.
        assertEquals("M-CT", types.get(0).getString("id"));
        // the cache holds the stored type, under its own id
        assertFalse(redisTemplate.hasKey(RedisKeyConstant.CRIMIAL_TYPE + "M-CT2"));
        assertEquals(1, entries("/curingReportTarget/listObjects", "colId", "M-COL").size());
        assertEquals(1, entries("/pullArea/pullAreaList", "id", "M-AREA").size());
        // The tree route nests children under list. One root holding exactly one child shows that
        // neither repeat added rows.
        List<JSONObject> items = entries("/pullInspectionItem/tree", "id", "M-ITEM");
        assertEquals(1, items.size());
        assertEquals("M-sub", items.get(0).getJSONArray("list").getJSONObject(0).getString("insName"));
        assertEquals(1, items.get(0).getJSONArray("list").size());
        List<JSONObject> targets = entries("/pullInspectionTarget/listObjects", "code", "M-TGT");
        assertEquals(1, targets.size());
        assertEquals("M-b", targets.get(0).getString("name"));
        assertEquals(1, entries("/problemSource/problemSourceList", "id", "M-PS").size());
        // Checked by SQL with INS_SCORE as text, for example '2' as sent.
        assertEquals(1, count("SELECT COUNT(1) FROM DTS_PULL_QUESTION_CLASS WHERE ID = 'M-QC' AND INS_SCORE = '2'"));
        // Only the row with IS_DELETED = 0 is read. queryForObject fails if there are none or
        // several, so this also proves there is a single live row.
        assertEquals("M-b", jdbcTemplate.queryForObject("SELECT PORT_CITY_NAME FROM DTS_PULL_DISCHARGE_PORT_TARGET"
                + " WHERE PORT_CITY_CODE = 'M-PORT' AND IS_DELETED = 0", String.class));
    }

    /** pull_org_one to pull_org_five tag an org 1 to 5: the same org is kept once per tag. */
    @Test
    void pullOrgIsStoredOncePerTag() throws Exception {
        // One delete clears all five tags, because they share the id M-ORG.
        jdbcTemplate.update("DELETE FROM DTS_PULL_ORG WHERE ID = 'M-ORG'");
        for (String flag : new String[] {"one", "sec", "third", "four", "five"}) {
            publish("pull_org_" + flag, rec("id", "M-ORG", "name", "M-org"));
            publish("pull_org_" + flag, rec("id", "M-ORG", "name", "M-org"));
        }
        barrier();
        // Exactly five values, one per tag, despite two messages per flag. The values sort
        // correctly as text because each is one digit.
        assertEquals("[1, 2, 3, 4, 5]", entries("/pullOrg/listObjects", "id", "M-ORG").stream()
                .map(o -> o.getString("value")).sorted().collect(Collectors.toList()).toString());
    }
}
