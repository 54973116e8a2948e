package com.valdanix.xihudatastore.query;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The rules the sensor queries rest on: trends, the 15-day limit and the empty-code rejection. */
class QueryRulesTest extends QueryTestSupport {

    private static final String RANGE = "&sTime=2020-05-01 10:00:00&eTime=2020-05-01 11:00:00";

    /**
     * Water level and rainfall compare each reading with one 60 to 119 minutes earlier, looking back
     * an hour before sTime: 09:00 counts for 10:00, and 16:00 finds nothing two hours back.
     */
    @Test
    void hourlyTrends() throws Exception {
        for (String[] t : new String[][] {{"WATER_LEVEL_DATA", "/waterLevelData"}, {"RAIN_FALL_DATA", "/rainFallData"}}) {
            sql("DELETE FROM " + t[0] + " WHERE SITE_CODE = 'Q-TR'");
            String[][] rows = {{"09:00", "2"}, {"10:00", "3"}, {"11:00", "3"}, {"12:30", "1"}, {"14:00", "5"}, {"16:00", "5"}};
            for (String[] r : rows) {
                sql("INSERT INTO " + t[0] + " (ID, SITE_CODE, DATE_TIMESTAMP, VALUE) VALUES (NEXTVAL(" + t[0]
                        + "_SEQ), 'Q-TR', ?, ?)", "2020-05-01 " + r[0], r[1]);
            }
            assertEquals(Arrays.asList("1", "0", "-1", "1", null), col(list(t[1]
                    + "/hisViewByTime?code=Q-TR&sTime=2020-05-01 10:00:00&eTime=2020-05-01 16:00:00"), "trend"), t[1]);
        }
    }

    /**
     * Flow compares total and instant flow each with a reading 2:00 to 2:59 earlier, looking back two
     * minutes before sTime, for one site and for a list of sites. In the list, Q-FT2's only reading,
     * 2:01 after Q-FT's 10:02:59, has no earlier reading of its own and so no trend.
     */
    @Test
    void twoMinuteFlowTrends() throws Exception {
        sql("DELETE FROM SERV_FLUX_DATA WHERE SITE_CODE IN ('Q-FT', 'Q-FT2')");
        Object[][] rows = {{"Q-FT", "09:58:00", 10, 5}, {"Q-FT", "10:00:00", 12, 5}, {"Q-FT", "10:02:59", 12, 4},
                {"Q-FT", "10:06:00", 1, 9}, {"Q-FT2", "10:05:00", 3, 3}};
        for (Object[] r : rows) {
            sql("INSERT INTO SERV_FLUX_DATA (ID, SITE_CODE, RECEIVED_TIME, REPORT_TIME_FLUX, REAL_TIME_FLUX)"
                    + " VALUES (NEXTVAL(FLUX_DATA_SEQ), ?, ?, ?, ?)", r[0], "2020-05-01 " + r[1], r[2], r[3]);
        }
        String range = "&sTime=2020-05-01 10:00:00&eTime=2020-05-01 10:10:00";
        var single = list("/fluxData/hisViewByTime?code=Q-FT" + range);
        assertEquals(Arrays.asList("1", "0", null), col(single, "totalFlowTrend"));
        assertEquals(Arrays.asList("0", "-1", null), col(single, "instantFlowTrend"));
        var several = list("/fluxData/hisViewByTimeList?codes=Q-FT,Q-FT2" + range);
        assertEquals(Arrays.asList("1", "0", null, null), col(several, "totalFlowTrend"));
        assertEquals(Arrays.asList("0", "-1", null, null), col(several, "instantFlowTrend"));
    }

    /** Water quality history spans at most 15 whole days: 15 days 23:59:59 passes, 16 days fail. */
    @Test
    void waterQualityHistorySpansAtMostFifteenDays() throws Exception {
        String url = "/waterQualityData/hisViewByTime?code=Q-WQ&sTime=2020-05-01 00:00:00&eTime=2020-05-";
        assertEquals("200", get(url + "16 23:59:59").getString("code"));
        assertRejected(url + "17 00:00:00", "查询时间范围不能为超过15天");
    }

    @Test
    void anEmptyCodeIsRejectedWithItsOwnMessage() {
        for (String path : List.of("/waterQualityData/", "/waterLevelData/", "/rainFallData/", "/fluxData/")) {
            assertRejected(path + "realData?code=", "code不能为空！");
            assertRejected(path + "hisView?code=", "code不能为空！");
            assertRejected(path + "hisViewByTime?code=" + RANGE, "code不能为空！");
        }
        assertRejected("/rainFallData/realDataByTime?code=" + RANGE, "code或起止时间不能为空！");
        assertRejected("/fluxData/hisViewByTimeList?codes=" + RANGE, "codes不能为空！");
        assertRejected("/manHoleData/realData?imei=", "imei！");
        assertRejected("/manHoleData/hisView?imei=", "imei不能为空！");
        assertRejected("/manHoleData/hisViewByTime?imei=" + RANGE, "imei不能为空！");
        assertRejected("/vehicleLocation/hisViewByTime?code=" + RANGE, "code不能为空！");
        assertRejected("/vehicleLocation/hisViewByTimeNoDuplicate?code=" + RANGE, "code不能为空！");
    }
}
