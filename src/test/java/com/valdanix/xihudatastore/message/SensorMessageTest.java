/*
 * Publishes sensor messages, one topic per kind of reading, and checks where each one lands: the
 * Redis real-time key, the history table, and the realData and hisViewByTime routes. Each test
 * first deletes its own site's rows and Redis key so that a rerun starts empty. It then awaits the
 * real-time key before querying, because the messages are handled asynchronously. The water level,
 * hourly rain and flow tests read history back through RANGE, while the minute rain test reads the
 * table and the cached entity directly. The last two tests cover water quality readings and
 * stations.
 */
package com.valdanix.xihudatastore.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.xihudatastore.dao.entity.RainFallMinuteData;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Sensor readings from the input binding to the tables, Redis and the realData routes. */
class SensorMessageTest extends MessageTestSupport {

    /**
     * Two-hour window appended to every hisViewByTime query; the history readings at 10:00 fall
     * inside it.
     */
    private static final String RANGE = "&sTime=2024-05-01 09:00:00&eTime=2024-05-01 11:00:00";

    @Test
    void waterLevelHistoryAndRealTime() throws Exception {
        jdbcTemplate.update("DELETE FROM WATER_LEVEL_DATA WHERE SITE_CODE = 'M-WL'");
        redisTemplate.delete(RedisKeyConstant.WATER_LEVEL_REAL_DATA + "M-WL");
        // The history time uses an ISO T separator while the real-time time uses a space. Both are
        // accepted, and 3.456 comes back from the history route as 3.46, rounded to two decimals.
        publish("water_level_his", rec("STCD", "M-WL", "Z", 3.456, "TM", "2024-05-01T10:00:00"));
        publish("water_level_real", rec("STCD", "M-WL", "Z", 2.5, "TM", "2024-05-01 10:05:00"));
        await(() -> redisTemplate.hasKey(RedisKeyConstant.WATER_LEVEL_REAL_DATA + "M-WL"));
        // realData answers 2.5 from the real-time message, not the 3.456 history value.
        assertEquals(2.5, data("/waterLevelData/realData?code=M-WL").getDoubleValue("value"));
        JSONArray his = list("/waterLevelData/hisViewByTime?code=M-WL" + RANGE);
        assertEquals(1, his.size());
        assertEquals(3.46, his.getJSONObject(0).getDoubleValue("value"));
    }

    @Test
    void hourlyRainfallHistoryAndRealTime() throws Exception {
        jdbcTemplate.update("DELETE FROM RAIN_FALL_DATA WHERE SITE_CODE = 'M-RF'");
        redisTemplate.delete(RedisKeyConstant.RAIN_FALL_REAL_DATA + "M-RF");
        publish("rain_his", rec("STCD", "M-RF", "DRP", 1.5, "TM", "2024-05-01 10:00:00"));
        publish("rain_real", rec("STCD", "M-RF", "DRP", 0.5, "TM", "2024-05-01 10:00:00"));
        await(() -> redisTemplate.hasKey(RedisKeyConstant.RAIN_FALL_REAL_DATA + "M-RF"));
        assertEquals(0.5, data("/rainFallData/realData?code=M-RF").getDoubleValue("value"));
        JSONArray his = list("/rainFallData/hisViewByTime?code=M-RF" + RANGE);
        assertEquals(1, his.size());
        assertEquals(1.5, his.getJSONObject(0).getDoubleValue("value"));
    }

    @Test
    void minuteRainfallHistoryAndRealTime() throws Exception {
        String key = RedisKeyConstant.RAIN_FALL_MINUTE_REAL_DATA + "M-RM";
        jdbcTemplate.update("DELETE FROM SERV_RAIN_FALL_MINUTE_DATA WHERE SITE_CODE = 'M-RM'");
        redisTemplate.delete(key);
        publish("rain_minute_his", rec("STCD", "M-RM", "DRP", 0.25, "TM", "2024-05-01 10:01:00"));
        publish("rain_minute_real", rec("STCD", "M-RM", "DRP", 0.75, "TM", "2024-05-01 10:02:00"));
        await(() -> redisTemplate.hasKey(key));
        // The cached value is read straight from Redis and cast to the entity. It holds 0.75 from
        // the real-time message, while the table holds the 0.25 history reading at its own
        // timestamp.
        assertEquals(0.75, ((RainFallMinuteData) redisTemplate.opsForValue().get(key)).getValue());
        assertEquals(0.25, jdbcTemplate.queryForObject("SELECT VALUE FROM SERV_RAIN_FALL_MINUTE_DATA"
                + " WHERE SITE_CODE = 'M-RM' AND DATE_TIMESTAMP = '2024-05-01 10:01:00'", Double.class));
    }

    @Test
    void flowReading() throws Exception {
        jdbcTemplate.update("DELETE FROM SERV_FLUX_DATA WHERE SITE_CODE = 'M-FX'");
        redisTemplate.delete(RedisKeyConstant.FLUX_REAL_DATA + "M-FX");
        publish("flux_real", flux("2024-05-01 10:00:00.0", 12.5));
        await(() -> redisTemplate.hasKey(RedisKeyConstant.FLUX_REAL_DATA + "M-FX"));
        // realData reports the realTimeFlux field, while the history row is recognised by
        // flowSpeed 0.8 from the same message.
        assertEquals(12.5, data("/fluxData/realData?code=M-FX").getDoubleValue("realTimeFlux"));
        JSONArray his = list("/fluxData/hisViewByTime?code=M-FX" + RANGE);
        assertEquals(1, his.size());
        assertEquals(0.8, his.getJSONObject(0).getDoubleValue("flowSpeed"));
    }

    /**
     * Builds one flux_real message for site M-FX with fixed readings; only receivedTime, which
     * carries a fractional-seconds part, and realTimeFlux vary.
     */
    private static JSONObject flux(String receivedTime, double realTimeFlux) {
        return rec("pointCode", "M-FX", "flowSpeed", 0.8, "realTimeFlux", realTimeFlux, "temperature", 20.0,
                "waterLevel", 1.2, "reportTimeFlux", 300.0, "receivedTime", receivedTime);
    }

    @Test
    void waterQualityRealTime() throws Exception {
        redisTemplate.delete(RedisKeyConstant.STATION_REAL_DATA + "M-WQ");
        // The factors arrive as upper-case string keys (PH, RJY) and are answered under lower-case
        // names, with the strings kept as they were sent.
        publish("water_quality_real", rec("siteId", "M-WQ", "stationObjectid", 7, "siteName", "M-site",
                "PH", "7.1", "RJY", "6.5", "TimeStamp", "2024-05-01 10:00:00"));
        await(() -> redisTemplate.hasKey(RedisKeyConstant.STATION_REAL_DATA + "M-WQ"));
        JSONObject real = data("/waterQualityData/realData?code=M-WQ");
        assertEquals("7.1", real.getString("ph"));
        assertEquals("6.5", real.getString("rjy"));
        assertEquals("M-site", real.getString("siteName"));
    }

    /** Water quality stations and readings without the outside services: known stations are not added again, unknown ones get no reading. */
    @Test
    void knownStationIsNotAddedAndUnknownStationGetsNoReading() throws Exception {
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'M-WQS'");
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'M-WQX'");
        redisTemplate.delete(RedisKeyConstant.STATION_HIS_DATA + "M-WQX");
        jdbcTemplate.update("INSERT INTO WATER_QUALITY_STATION (OBJECTID, SITE_CODE, SITE_NAME, LONGITUDE, LATITUDE, TYPE)"
                + " VALUES (NEXTVAL(WATER_QUALITY_STATION_SEQ), 'M-WQS', 'M-old', '120.1', '30.2', 1)");
        // The station already stored as M-old with longitude 120.1 is announced on both station
        // topics, each time with longitude 121.
        publish("water_quality_site", "[" + rec("siteID", "M-WQS", "siteName", "M-site", "siteLon", "121", "siteLat", "31") + "]");
        // a stored station with good coordinates only takes the new name
        publish("water_quality_715_site", "[" + rec("num", "M-WQS", "name", "M-715", "jingdu", "121", "weidu", "31") + "]");
        // M-WQX has no station row, so its history reading is expected to be dropped: neither
        // stored nor cached.
        publish("water_quality_his", rec("siteId", "M-WQX", "Temp", "20.1", "TimeStamp", "2024-05-01 10:00:00"));
        // The outcomes checked are absences and an unchanged row count, which no await condition
        // could signal, so barrier() comes before the assertions.
        barrier();
        assertEquals(1, count("SELECT COUNT(1) FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'M-WQS'"));
        // CONCAT joins name and longitude into one value. M-715 shows that the later 715 message
        // replaced the name, and 120.1 shows that the stored coordinates were kept.
        assertEquals("M-715 120.1", jdbcTemplate.queryForObject("SELECT CONCAT(SITE_NAME, ' ', LONGITUDE)"
                + " FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'M-WQS'", String.class));
        assertEquals(0, count("SELECT COUNT(1) FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'M-WQX'"));
        assertNull(redisTemplate.opsForValue().get(RedisKeyConstant.STATION_HIS_DATA + "M-WQX"));
    }
}
