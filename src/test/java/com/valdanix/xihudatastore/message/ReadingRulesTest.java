/*
 * Each test publishes repeated or out-of-order readings, waits on the barrier, and then checks
 * which rows and values survived in the history tables.
 */
package com.valdanix.xihudatastore.message;

import com.valdanix.dts.common.constant.RedisKeyConstant;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The rules that keep stale and repeated readings out of the history tables. */
class ReadingRulesTest extends MessageTestSupport {

    /** water_level_his, rain_his, rain_minute_his: one row per site and second; a changed value updates it. */
    @Test
    void repeatedHistoryReadingKeepsOneRowWithTheLatestValue() throws Exception {
        // Each row gives the flag, the table it fills and the message field carrying the value.
        String[][] jobs = {{"water_level_his", "WATER_LEVEL_DATA", "Z"}, {"rain_his", "RAIN_FALL_DATA", "DRP"},
                {"rain_minute_his", "SERV_RAIN_FALL_MINUTE_DATA", "DRP"}};
        for (String[] job : jobs) {
            jdbcTemplate.update("DELETE FROM " + job[1] + " WHERE SITE_CODE = 'M-DUP'");
            publish(job[0], rec("STCD", "M-DUP", job[2], 1.0, "TM", "2024-05-01 10:00:00"));
            publish(job[0], rec("STCD", "M-DUP", job[2], 1.0, "TM", "2024-05-01 10:00:00"));
            // Same site and second as the first two readings, but with value 2.0. It must update
            // the one row, not add a second.
            publish(job[0], rec("STCD", "M-DUP", job[2], 2.0, "TM", "2024-05-01 10:00:00"));
        }
        barrier();
        for (String[] job : jobs) {
            assertEquals(2.0, jdbcTemplate.queryForObject("SELECT VALUE FROM " + job[1]
                    + " WHERE SITE_CODE = 'M-DUP' AND DATE_TIMESTAMP = '2024-05-01 10:00:00'", Double.class), job[0]);
        }
    }

    /** flux_real and water_quality_his drop a reading not newer than the one kept in Redis. */
    @Test
    void readingNotNewerThanTheLastOneIsDropped() throws Exception {
        jdbcTemplate.update("DELETE FROM SERV_FLUX_DATA WHERE SITE_CODE = 'M-FXS'");
        redisTemplate.delete(RedisKeyConstant.FLUX_REAL_DATA + "M-FXS");
        // Readings 1 to 4 arrive at 10:01, 10:02, 10:02 and 10:01. Only 1 and 2 are newer than the
        // kept one, so two rows remain and the live value is 2.0.
        String[] times = {"10:01:00.0", "10:02:00.0", "10:02:00.0", "10:01:00.0"};
        for (int i = 0; i < times.length; i++) {
            publish("flux_real", rec("pointCode", "M-FXS", "realTimeFlux", i + 1.0, "receivedTime", "2024-05-01 " + times[i]));
        }
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_STATION WHERE SITE_CODE = 'M-WQH'");
        jdbcTemplate.update("DELETE FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'M-WQH'");
        redisTemplate.delete(RedisKeyConstant.STATION_HIS_DATA + "M-WQH");
        // Seeds the station that the readings name through siteId.
        jdbcTemplate.update("INSERT INTO WATER_QUALITY_STATION (OBJECTID, SITE_CODE, SITE_NAME, TYPE)"
                + " VALUES (NEXTVAL(WATER_QUALITY_STATION_SEQ), 'M-WQH', 'M-his', 1)");
        // 10:02 is kept, the second 10:02 and the older 10:01 are dropped, and 10:03 is kept: two
        // rows, none before 10:02.
        for (String t : new String[] {"10:02:00", "10:02:00", "10:01:00", "10:03:00"}) {
            // no factor that needs a class from basic info
            publish("water_quality_his", rec("siteId", "M-WQH", "Temp", "20.1", "TimeStamp", "2024-05-01 " + t));
        }
        barrier();
        assertEquals(2, count("SELECT COUNT(1) FROM SERV_FLUX_DATA WHERE SITE_CODE = 'M-FXS'"));
        assertEquals(2.0, get("/fluxData/realData?code=M-FXS").getJSONObject("data").getDoubleValue("realTimeFlux"));
        assertEquals(2, count("SELECT COUNT(1) FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'M-WQH'"));
        assertEquals(0, count("SELECT COUNT(1) FROM WATER_QUALITY_DATA WHERE SITE_CODE = 'M-WQH' AND DATE_TIMESTAMP < '2024-05-01 10:02:00'"));
    }
}
