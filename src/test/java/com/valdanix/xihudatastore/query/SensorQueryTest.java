/*
 * Writes one value into Redis for each sensor's realData route and checks it comes back. Then
 * seven timed rows per site go into the history tables, and the test checks which of them hisView,
 * hisViewByTime and hisViewByDefenseTime return. seed takes its window times from at8() and
 * replaces the site's rows on each call. hisViewBeforeEight moves the JVM default time zone so
 * that local time is 03:xx, then restores it.
 */
package com.valdanix.xihudatastore.query;

import com.alibaba.fastjson.JSON;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.WaterQualityDataDTO;
import com.valdanix.xihudatastore.dao.entity.FluxData;
import com.valdanix.xihudatastore.dao.entity.ManHoleData;
import com.valdanix.xihudatastore.dao.entity.RainFallData;
import com.valdanix.xihudatastore.dao.entity.WaterLevelData;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The sensor readings, real-time from Redis and history from the tables. */
class SensorQueryTest extends QueryTestSupport {

    /**
     * Both ends are inclusive: seed's 10:00 and 11:00 rows ("5.0", "6.0") are returned, while
     * 11:00:01 ("7.0") is not. For TODAY the window start is inclusive and the end exclusive:
     * 08:00 ("2.0") and the next day's 07:59:59 ("3.0") are returned, but 07:59:59 ("1.0") and the
     * next 08:00 ("4.0") are not.
     */
    private static final String RANGE = "sTime=2020-05-01 10:00:00&eTime=2020-05-01 11:00:00";

    /** The readings inside the current 08:00 to 08:00 window and inside RANGE (see seed). */
    private static final List<String> TODAY = List.of("2.0", "3.0"), IN_RANGE = List.of("5.0", "6.0");

    /**
     * Readings "1.0" to "7.0" of one site: 07:59:59 and 08:00 on the day the window starts,
     * 07:59:59 and 08:00 the next day, then 10:00, 11:00 and 11:00:01 on 2020-05-01.
     */
    private void seed(String table, String codeCol, String timeCol, String valueCol, String code) {
        // at8() is read once, so all four window times share one base even if the clock passes
        // 08:00 during seeding.
        LocalDateTime at8 = at8();
        // Row i gets the value (i + 1) + ".0", so a returned value tells which of these seven
        // times it was stored at.
        Object[] times = {at8.minusSeconds(1), at8, at8.plusDays(1).minusSeconds(1), at8.plusDays(1),
                "2020-05-01 10:00:00", "2020-05-01 11:00:00", "2020-05-01 11:00:01"};
        sql("DELETE FROM " + table + " WHERE " + codeCol + " = ?", code);
        for (int i = 0; i < times.length; i++) {
            // The sequence name drops "SERV_": SERV_FLUX_DATA uses FLUX_DATA_SEQ, and
            // WATER_LEVEL_DATA uses WATER_LEVEL_DATA_SEQ.
            sql("INSERT INTO " + table + " (ID, " + codeCol + ", " + timeCol + ", " + valueCol + ") VALUES (NEXTVAL("
                    + table.replace("SERV_", "") + "_SEQ), ?, ?, ?)", code, times[i], (i + 1) + ".0");
        }
    }

    @Test
    void waterQuality() throws Exception {
        WaterQualityDataDTO real = new WaterQualityDataDTO();
        real.setSiteId("Q-WQ");
        real.setStationObjectid(7L);
        real.setPH("7.1");
        real.setTimeStamp("2020-05-01 10:00:00");
        redisTemplate.opsForValue().set(RedisKeyConstant.STATION_REAL_DATA + "Q-WQ", real);
        // The answer renames fields. The DTO's stationObjectid 7 comes back as siteId "7", its
        // siteId as siteCode, and the timestamp text as ISO "2020-05-01T10:00:00".
        var now = data("/waterQualityData/realData?code=Q-WQ");
        assertEquals(List.of("7", "Q-WQ", "7.1", "2020-05-01T10:00:00"),
                List.of(now.getString("siteId"), now.getString("siteCode"), now.getString("ph"), now.getString("timeStamp")));

        seed("WATER_QUALITY_DATA", "SITE_CODE", "DATE_TIMESTAMP", "PH", "Q-WQ");
        assertEquals(TODAY, col(list("/waterQualityData/hisView?code=Q-WQ"), "ph"));
        assertEquals(IN_RANGE, col(list("/waterQualityData/hisViewByTime?code=Q-WQ&" + RANGE), "ph"));
    }

    @Test
    void waterLevel() throws Exception {
        redisTemplate.opsForValue().set(RedisKeyConstant.WATER_LEVEL_REAL_DATA + "Q-WL",
                WaterLevelData.builder().siteCode("Q-WL").value(1.5).build());
        assertEquals("1.5", data("/waterLevelData/realData?code=Q-WL").getString("value"));

        seed("WATER_LEVEL_DATA", "SITE_CODE", "DATE_TIMESTAMP", "VALUE", "Q-WL");
        assertEquals(TODAY, col(list("/waterLevelData/hisView?code=Q-WL"), "value"));
        assertEquals(IN_RANGE, col(list("/waterLevelData/hisViewByTime?code=Q-WL&" + RANGE), "value"));
        // hisViewByDefenseTime takes no code and returns every site, so only narrows the answer to
        // this site before comparing.
        assertEquals(IN_RANGE, col(only(list("/waterLevelData/hisViewByDefenseTime?" + RANGE), "siteCode", "Q-WL"), "value"));
    }

    @Test
    void rainfall() throws Exception {
        redisTemplate.opsForValue().set(RedisKeyConstant.RAIN_FALL_REAL_DATA + "Q-RF",
                RainFallData.builder().siteCode("Q-RF").value(0.5).build());
        assertEquals("0.5", data("/rainFallData/realData?code=Q-RF").getString("value"));

        seed("RAIN_FALL_DATA", "SITE_CODE", "DATE_TIMESTAMP", "VALUE", "Q-RF");
        assertEquals(TODAY, col(list("/rainFallData/hisView?code=Q-RF"), "value"));
        assertEquals(IN_RANGE, col(list("/rainFallData/hisViewByTime?code=Q-RF&" + RANGE), "value"));
        assertEquals(IN_RANGE, col(list("/rainFallData/realDataByTime?code=Q-RF&" + RANGE), "value"));
        assertEquals(IN_RANGE, col(only(list("/rainFallData/hisViewByDefenseTime?" + RANGE), "siteCode", "Q-RF"), "value"));
    }

    @Test
    void flow() throws Exception {
        // Flow's real-time value is written as JSON text, while the other sensors write the object
        // itself.
        redisTemplate.opsForValue().set(RedisKeyConstant.FLUX_REAL_DATA + "Q-FX",
                JSON.toJSONString(FluxData.builder().siteCode("Q-FX").realTimeFlux(12.5).build()));
        assertEquals("12.5", data("/fluxData/realData?code=Q-FX").getString("realTimeFlux"));

        seed("SERV_FLUX_DATA", "SITE_CODE", "RECEIVED_TIME", "REAL_TIME_FLUX", "Q-FX");
        // A second site gets identical rows, so the single-code routes must keep Q-FX2 out and the
        // list route must return both sites.
        seed("SERV_FLUX_DATA", "SITE_CODE", "RECEIVED_TIME", "REAL_TIME_FLUX", "Q-FX2");
        assertEquals(TODAY, col(list("/fluxData/hisView?code=Q-FX"), "realTimeFlux"));
        assertEquals(IN_RANGE, col(list("/fluxData/hisViewByTime?code=Q-FX&" + RANGE), "realTimeFlux"));
        // Each site has two rows in RANGE. Q-FX's rows come first even though codes names Q-FX2
        // first.
        assertEquals(List.of("Q-FX", "Q-FX", "Q-FX2", "Q-FX2"),
                col(list("/fluxData/hisViewByTimeList?codes=Q-FX2,Q-FX&" + RANGE), "siteCode"));
        assertEquals(IN_RANGE, col(only(list("/fluxData/hisViewByDefenseTime?" + RANGE), "siteCode", "Q-FX"), "realTimeFlux"));
    }

    @Test
    void manhole() throws Exception {
        redisTemplate.opsForValue().set(RedisKeyConstant.MAN_HOLE_REAL_DATA + "Q-MH",
                ManHoleData.builder().imei("Q-MH").convertedLevel(2.5).build());
        assertEquals("2.5", data("/manHoleData/realData?imei=Q-MH").getString("convertedLevel"));

        seed("MAN_HOLE_DATA", "IMEI", "EVENT_TIME", "CONVERTED_LEVEL", "Q-MH");
        assertEquals(TODAY, col(list("/manHoleData/hisView?imei=Q-MH"), "convertedLevel"));
        assertEquals(IN_RANGE, col(list("/manHoleData/hisViewByTime?imei=Q-MH&" + RANGE), "convertedLevel"));
        assertEquals(IN_RANGE, col(only(list("/manHoleData/hisViewByDefenseTime?" + RANGE), "imei", "Q-MH"), "convertedLevel"));
    }

    /** Called at 03:xx local time, hisView shows the day that began at 08:00 the day before. */
    @Test
    void hisViewBeforeEight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // This is the hour offset that turns the current UTC hour into 03, folded into -12..11 to
        // stay a valid offset. At UTC 20 it is floorMod(-5, 24) - 12 = 7, giving 27, which is 03.
        // At UTC 01 it is 14 - 12 = 2.
        int toThree = Math.floorMod(3 - OffsetDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(toThree)));
        try {
            // At 03:xx, at8() goes back 8 hours into the previous day, so the seeded window starts
            // at 08:00 yesterday.
            seed("WATER_QUALITY_DATA", "SITE_CODE", "DATE_TIMESTAMP", "PH", "Q-EARLY");
            seed("WATER_LEVEL_DATA", "SITE_CODE", "DATE_TIMESTAMP", "VALUE", "Q-EARLY");
            seed("RAIN_FALL_DATA", "SITE_CODE", "DATE_TIMESTAMP", "VALUE", "Q-EARLY");
            seed("SERV_FLUX_DATA", "SITE_CODE", "RECEIVED_TIME", "REAL_TIME_FLUX", "Q-EARLY");
            seed("MAN_HOLE_DATA", "IMEI", "EVENT_TIME", "CONVERTED_LEVEL", "Q-EARLY");
            assertEquals(TODAY, col(list("/waterQualityData/hisView?code=Q-EARLY"), "ph"));
            assertEquals(TODAY, col(list("/waterLevelData/hisView?code=Q-EARLY"), "value"));
            assertEquals(TODAY, col(list("/rainFallData/hisView?code=Q-EARLY"), "value"));
            assertEquals(TODAY, col(list("/fluxData/hisView?code=Q-EARLY"), "realTimeFlux"));
            assertEquals(TODAY, col(list("/manHoleData/hisView?imei=Q-EARLY"), "convertedLevel"));
        } finally {
            // Restoring the zone in finally keeps later tests from running under the shifted
            // offset, even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
