/*
 * Publishes water quality station and history messages and checks what they produce outside the
 * database. Stations must reach ArcGIS layer 26, where feature() finds them through the station's
 * OBJECTID. History readings must get decide classes from the factor standards of basic info.
 * feature() returns null until a station is on the layer, so await polls it. Each test clears its
 * site codes first, and the repeated-code test also clears them at its end.
 */
package com.valdanix.xihudatastore.outside;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.xihudatastore.ServiceTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Water quality messages that use the ArcGIS layer and the factor standards of basic info. */
class WaterQualityOutsideTest extends ServiceTestBase {

    /**
     * Used only to read the layer's features.
     */
    private final RestTemplate rest = new RestTemplate();

    @Test
    void newStationsReachTheArcgisLayerUnderTheirObjectId() throws Exception {
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_STATION WHERE SITE_CODE IN ('S-WQ-1', 'S-WQ-715')");

        publish("water_quality_site", "[{\"siteID\":\"S-WQ-1\",\"siteName\":\"S-site\",\"siteLon\":\"120.123456789\",\"siteLat\":\"30.25\"}]");
        publish("water_quality_715_site", "[{\"num\":\"S-WQ-715\",\"name\":\"S-715\",\"address\":\"S-addr\",\"jingdu\":\"120.2\",\"weidu\":\"30.3\"}]");

        await(() -> feature("S-WQ-1") != null && feature("S-WQ-715") != null);
        JSONObject site = feature("S-WQ-1").getJSONObject("geometry");
        // 120.123456789 arrives as 120.12345679, eight decimals, with WGS 84 (wkid 4326) as the
        // spatial reference.
        assertEquals(120.12345679, site.getDoubleValue("x"));
        assertEquals(30.25, site.getDoubleValue("y"));
        assertEquals(4326, site.getJSONObject("spatialReference").getIntValue("wkid"));
        assertEquals(30.3, feature("S-WQ-715").getJSONObject("geometry").getDoubleValue("y"));
        // Stations from the 715 topic are stored with TYPE 2.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT TYPE FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'S-WQ-715'", Integer.class));
    }

    /**
     * A code stored twice, a code listed twice and stations without coordinates yet (more than the
     * binder's three attempts) stop no later station of the message.
     */
    @Test
    void stationMessagesGoOnPastRepeatedCodesAndMissingCoordinates() throws Exception {
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_STATION WHERE SITE_CODE LIKE 'S-WQ-R%'");
        // The same code S-WQ-R0 gets two rows, so a lookup by that code finds more than one
        // station.
        for (String name : new String[] {"S-a", "S-b"}) {
            jdbcTemplate.update("INSERT INTO WATER_QUALITY_STATION (OBJECTID, SITE_CODE, SITE_NAME, TYPE, IS_DELETED) "
                    + "VALUES (NEXTVAL(WATER_QUALITY_STATION_SEQ), 'S-WQ-R0', ?, 1, 0)", name);
        }
        jdbcTemplate.update("INSERT INTO WATER_QUALITY_STATION (OBJECTID, SITE_CODE, SITE_NAME, TYPE, IS_DELETED) "
                + "VALUES (NEXTVAL(WATER_QUALITY_STATION_SEQ), 'S-WQ-R5', 'S-5', 2, 0)");

        StringBuilder sites = new StringBuilder("[");
        for (String code : new String[] {"R1", "R2", "R3"}) {
            sites.append("{\"siteID\":\"S-WQ-").append(code).append("\",\"siteName\":\"S-site\",\"siteLon\":\"\",\"siteLat\":\"\"},");
        }
        String site = "{\"siteID\":\"S-WQ-R4\",\"siteName\":\"S-site\",\"siteLon\":\"120.4\",\"siteLat\":\"30.4\"}";
        // R1 to R3 have empty coordinates, and R4 is listed twice at the end of the same array.
        publish("water_quality_site", sites + site + "," + site + "]");
        // R5 is already stored and arrives without coordinates; R6, which follows it, must still
        // be processed.
        publish("water_quality_715_site", "[{\"num\":\"S-WQ-R5\",\"name\":\"S-5\",\"jingdu\":\"\",\"weidu\":\"\"},"
                + "{\"num\":\"S-WQ-R6\",\"name\":\"S-6\",\"jingdu\":\"120.6\",\"weidu\":\"30.6\"}]");

        await(() -> feature("S-WQ-R4") != null && feature("S-WQ-R6") != null);
        // R4, listed twice in the message, is stored only once.
        assertEquals(1, count("SELECT COUNT(1) FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'S-WQ-R4'"));
        assertEquals(30.6, feature("S-WQ-R6").getJSONObject("geometry").getDoubleValue("y"));
        // Removes the duplicated R0 rows so no other test meets them.
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_STATION WHERE SITE_CODE LIKE 'S-WQ-R%'");
    }

    @Test
    void hisReadingTakesItsDecideValuesFromTheFactorStandards() throws Exception {
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'S-WQ-2'");
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'S-WQ-2'");
        redisTemplate.delete(RedisKeyConstant.STATION_HIS_DATA + "S-WQ-2");
        jdbcTemplate.update("INSERT INTO WATER_QUALITY_STATION (OBJECTID, SITE_CODE, SITE_NAME, TYPE, IS_DELETED) "
                + "VALUES (NEXTVAL(WATER_QUALITY_STATION_SEQ), 'S-WQ-2', 'S-site', 1, 0)");

        // Readings PH 7, RJY 5.5, COD 18, ND 0.4 and ZL 0.25 are expected as classes 1, 3, 3, 2
        // and 4, so the synthesis is 4, the highest of them.
        publish("water_quality_his", "{\"siteId\":\"S-WQ-2\",\"PH\":\"7\",\"RJY\":\"5.5\",\"COD\":\"18\",\"ND\":\"0.4\",\"ZL\":\"0.25\","
                + "\"TimeStamp\":\"2024-05-01 10:00:00\"}");

        await(() -> jdbcTemplate.queryForObject("SELECT COUNT(1) FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'S-WQ-2'", Integer.class) == 1);
        // queryForMap keeps the column order of the select, so the values line up with PH, RJY,
        // COD, ND, ZL and SYNTHESIZE in that order.
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT PH_DECIDE, RJY_DECIDE, COD_DECIDE, ND_DECIDE, ZL_DECIDE, "
                + "SYNTHESIZE_DECIDE FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'S-WQ-2'");
        // class I..V by the limits in basic info; the synthesis is the worst of them
        assertEquals(List.of(1, 3, 3, 2, 4, 4), List.copyOf(row.values()));
    }

    /** The feature of the layer (26) whose OBJECTID is the id of the station with this code, or null. */
    private JSONObject feature(String siteCode) {
        // A list, not a single id, because a code may be stored more than once; an empty list
        // simply matches no feature.
        List<Long> ids = jdbcTemplate.queryForList("SELECT OBJECTID FROM WATER_QUALITY_STATION WHERE SITE_CODE = ?", Long.class, siteCode);
        // Reads the whole layer on each call and compares the OBJECTID attributes with the station
        // ids.
        return JSON.parseObject(rest.getForObject("http://localhost:18080/arcgis/FeatureServer/26/query", String.class))
                .getJSONArray("features").toJavaList(JSONObject.class).stream()
                .filter(f -> ids.contains(f.getJSONObject("attributes").getLong("OBJECTID"))).findFirst().orElse(null);
    }
}
