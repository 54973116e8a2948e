/*
 * Publishes one station message for LJL with two pumps and one gate, and waits for its Redis keys.
 * It then checks the live route, and that the minute job copies station, gate and pump data into
 * the SERV_ tables with totalled currents. A direct test traces how setAllPower sums phase
 * currents.
 */
package com.valdanix.xihudatastore.message;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.PumpDataDTO;
import com.valdanix.xihudatastore.schdule.OneMinsJob;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Gate and pump data on station LJL: into Redis, the live view, and the minute job's rows. */
class GatePumpMessageTest extends MessageTestSupport {

    /**
     * Station key for code LJL. The pump keys are this key with a suffix appended.
     */
    private static final String KEY = RedisKeyConstant.GATE_PUMP_STATION_DATA + "LJL";
    /**
     * Gate key: the station key, the gate segment and gate code 1. The int is concatenated to "1".
     */
    private static final String GATE = KEY + RedisKeyConstant.GATE_PUMP_STATION_SULICE_GATE_DATA + 1;
    private static final String TIME = "2024-05-01 10:00:00";

    @Autowired
    private OneMinsJob oneMinsJob;

    private void publishStation() throws InterruptedException {
        // Removes every key the message writes, so the await below cannot be satisfied by a key
        // left from an earlier test.
        redisTemplate.delete(Arrays.asList(KEY, KEY + 1, KEY + 2, GATE));
        // Pump 1 has a blank B phase on purpose. It exercises the rule that a blank phase counts
        // as zero in the total.
        JSONObject station = rec("stationDataDTO", rec("code", "LJL"),
                "pumpDataDTOList", Arrays.asList(
                        rec("stationCode", "LJL", "pumpId", "1", "aPhaseCurrent", "10.5", "bPhaseCurrent", "",
                                "cPhaseCurrent", "9", "time", TIME),
                        rec("stationCode", "LJL", "pumpId", "2", "aPhaseCurrent", "1", "bPhaseCurrent", "2",
                                "cPhaseCurrent", "3", "time", TIME)),
                "staSluiceGateDataDTOList", Arrays.asList(
                        rec("stationCode", "LJL", "sluiceGateCode", "1", "openDegree", "0.6", "collectTime", TIME)));
        // The body is a JSON array text holding one station. publish passes strings through
        // unchanged as jsonData.
        publish("gate_pump_station_data", "[" + station + "]");
        await(() -> redisTemplate.hasKey(GATE)); // written last
    }

    @Test
    void liveViewShowsStationPumpsAndGate() throws Exception {
        publishStation();
        JSONObject view = get("/gatePumpStationData/realData?code=LJL").getJSONArray("data").getJSONObject(0);
        assertEquals("LJL", view.getJSONObject("stationDataDTO").getString("code"));
        // The route may render the time in ISO form with a T, so the T is replaced before
        // comparing.
        assertEquals(TIME, view.getJSONObject("stationDataDTO").getString("time").replace("T", " "));
        assertEquals(2, view.getJSONArray("pumpDataDTOList").size());
        // The route names the property aphaseCurrent, not aPhaseCurrent as in the message.
        assertEquals("10.5", view.getJSONArray("pumpDataDTOList").getJSONObject(0).getString("aphaseCurrent"));
        assertEquals("0.6", view.getJSONArray("staSluiceGateDataDTOList").getJSONObject(0).getString("openDegree"));
    }

    @Test
    void minuteJobStoresStationGateAndPumps() throws Exception {
        publishStation();
        // The rows are deleted after publishing but before doJob, so whatever is found was written
        // from Redis by a job run.
        jdbcTemplate.update("DELETE FROM SERV_STATION_DATA WHERE CODE = 'LJL'");
        jdbcTemplate.update("DELETE FROM SERV_STA_SLUICE_GATE_DATA WHERE STATION_CODE = 'LJL'");
        jdbcTemplate.update("DELETE FROM SERV_PUMP_DATA WHERE STATION_CODE = 'LJL'");
        // Expected totals: pump 1 is 10.5 + blank 0 + 9 = 19.5, and pump 2 is 1 + 2 + 3 = 6.0.
        oneMinsJob.doJob();
        // The check is > 0 rather than 1, because a scheduled run may have stored the same row
        // too.
        assertTrue(count("SELECT COUNT(1) FROM SERV_STATION_DATA WHERE CODE = 'LJL' AND TIME = ?", TIME) > 0);
        assertTrue(count("SELECT COUNT(1) FROM SERV_STA_SLUICE_GATE_DATA WHERE STATION_CODE = 'LJL'"
                + " AND OPEN_DEGREE = '0.6' AND COLLECT_TIME = ?", TIME) > 0);
        // the minute job may run on its own meanwhile: every stored row must carry the sum
        assertEquals("[1:19.5, 2:6.0]", jdbcTemplate.queryForList("SELECT DISTINCT CONCAT(PUMP_ID, ':', TOTAL_CURRENT)"
                + " FROM SERV_PUMP_DATA WHERE STATION_CODE = 'LJL' AND TIME = ? ORDER BY 1", String.class, TIME).toString());
    }

    /** The total current is the sum of the phases given; blank phases count 0; with none it is left as it was. */
    @Test
    void totalCurrentSumsThePhasesGiven() {
        PumpDataDTO pump = new PumpDataDTO();
        pump.setBPhaseCurrent("4");
        // Only B is set, so the total is 4 written as a double: "4.0".
        oneMinsJob.setAllPower(pump);
        assertEquals("4.0", pump.getTotalCurrent());
        pump.setAPhaseCurrent("1.25");
        pump.setCPhaseCurrent("");
        oneMinsJob.setAllPower(pump);
        // 1.25 + 4 + blank 0 = 5.25; the blank C phase adds nothing.
        assertEquals("5.25", pump.getTotalCurrent());
        PumpDataDTO idle = new PumpDataDTO();
        idle.setAPhaseCurrent("");
        idle.setTotalCurrent("7");
        // Only a blank A phase and no other phases counts as none given, so the preset "7" is
        // kept.
        oneMinsJob.setAllPower(idle);
        assertEquals("7", idle.getTotalCurrent());
    }
}
