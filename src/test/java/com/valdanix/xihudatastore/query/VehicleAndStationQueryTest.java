/*
 * Checks the vehicle real-time list against VEHICLE_LOCATION rows and Redis positions, and the two
 * track routes over GPS_DATA points of Q-CAR. It also checks the gate and pump station view built
 * from separate Redis keys for the station, each pump and each sluice gate. track replaces the
 * whole track on each call. seconds and online cut the answers down to the part each assertion
 * compares.
 */
package com.valdanix.xihudatastore.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.PumpDataDTO;
import com.valdanix.dts.common.dto.StaSluiceGateDataDTO;
import com.valdanix.dts.common.dto.StationDataDTO;
import com.valdanix.dts.common.dto.VehicleRealLocationDTO;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Vehicle positions and tracks, and the gate and pump station view. */
class VehicleAndStationQueryTest extends QueryTestSupport {

    /**
     * The window runs from second 00 to 05, so a point at 06 falls outside it.
     */
    private static final String TRACK = "sTime=2020-05-01 10:00:00&eTime=2020-05-01 10:00:05&code=Q-CAR";

    /** Points of Q-CAR at 2020-05-01 10:00:ss, from (second, lat, lng) triples. */
    private void track(Object... points) {
        sql("DELETE FROM GPS_DATA WHERE CAR_PLATE = 'Q-CAR'");
        // Arguments are read in (second, lat, lng) triples. The second is appended after
        // "10:00:0", so it must be a single digit from 0 to 9.
        for (int i = 0; i < points.length; i += 3) {
            sql("INSERT INTO GPS_DATA (ID, CAR_PLATE, TIME, LAT, LNG) VALUES (NEXTVAL(GPS_DATA_SEQ), 'Q-CAR', ?, ?, ?)",
                    "2020-05-01 10:00:0" + points[i], points[i + 1], points[i + 2]);
        }
    }

    /** The seconds of the answered points. */
    private List<String> seconds(String url) throws Exception {
        // The first 17 characters of "2020-05-01 10:00:05" are date, hour and minute, so
        // substring(17) leaves the two-digit seconds.
        return col(list(url), "time").stream().map(t -> t.substring(17)).collect(Collectors.toList());
    }

    /** "plate:onlineState" of the Q- vehicles in the real-time list. */
    private List<String> online(String query) throws Exception {
        // Only Q- plates are kept, so vehicles from other data do not change the expected lists.
        return list("/vehicleLocation/realTimeList" + query).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getString("carPlate").startsWith("Q-"))
                .map(o -> o.getString("carPlate") + ":" + o.get("onlineState")).collect(Collectors.toList());
    }

    @Test
    void vehiclePositionsAndTracks() throws Exception {
        sql("DELETE FROM VEHICLE_LOCATION WHERE CODE LIKE 'Q-%'");
        for (String plate : List.of("Q-ON", "Q-OFF", "Q-NOPOS")) {
            sql("INSERT INTO VEHICLE_LOCATION (ID, CODE, ONLINE_STATE) VALUES (NEXTVAL(VEHICLE_LOCATION_SEQ), ?, ?)",
                    plate, plate.equals("Q-OFF") ? 0 : 1);
            VehicleRealLocationDTO position = new VehicleRealLocationDTO();
            position.setCarPlate(plate);
            // Redis carries onlineState 9, yet the answers show 1 and 0, so the state shown is the
            // one in VEHICLE_LOCATION.
            position.setOnlineState(9);
            redisTemplate.opsForHash().put(RedisKeyConstant.GPS_REAL_DATA, plate, position);
        }
        // Q-NOPOS keeps its table row but loses its Redis position. It is missing from all three
        // lists below.
        redisTemplate.opsForHash().delete(RedisKeyConstant.GPS_REAL_DATA, "Q-NOPOS");
        assertEquals(List.of("Q-ON:1"), online("?isOnline=1"));
        assertEquals(List.of("Q-OFF:0"), online("?isOnline=0"));
        assertEquals(List.of("Q-ON:1", "Q-OFF:0"), online(""));

        // Points are inserted out of order (5, 0, 6), but the answer is in time order. Second 06
        // is past eTime and is left out.
        track(5, "30.1", "120.1", 0, "30.0", "120.0", 6, "30.2", "120.2");
        assertEquals(List.of("00", "05"), seconds("/vehicleLocation/hisViewByTime?" + TRACK));
    }

    /**
     * A point within 1 m of the last kept point is dropped; points without coordinates stay.
     * 0.000001 degree of latitude is 0.11 m, of longitude here 0.096 m.
     */
    @Test
    void tracksDropPointsWithinOneMetre() throws Exception {
        // Point 1 is 0.88 m from point 0 and is dropped. Point 2 is 1.32 m from point 0 and is
        // kept. Point 3 has no latitude and stays. Measured from point 2, point 4 is 0.96 m east
        // and is dropped, and point 5 is 1.15 m east and is kept.
        track(0, "30.000000", "120.000000", 1, "30.000008", "120.000000", 2, "30.000012", "120.000000",
                3, null, "120.000000", 4, "30.000012", "120.000010", 5, "30.000012", "120.000012");
        assertEquals(List.of("00", "02", "03", "05"), seconds("/vehicleLocation/hisViewByTimeNoDuplicate?" + TRACK));
    }

    @Test
    void gatePumpStationView() throws Exception {
        String key = RedisKeyConstant.GATE_PUMP_STATION_DATA + "YJWK";
        StationDataDTO station = new StationDataDTO();
        station.setCode("YJWK");
        station.setTime(LocalDateTime.of(2020, 5, 1, 10, 0));
        PumpDataDTO pump = new PumpDataDTO();
        pump.setPumpId("3");
        pump.setAPhaseCurrent("10.5");
        StaSluiceGateDataDTO gate = new StaSluiceGateDataDTO();
        gate.setOpenDegree("0.6");
        // Pump keys 1 and 2 are deleted so that pump 3 is the only pump entry present.
        redisTemplate.delete(Arrays.asList(key + 1, key + 2));
        for (Object[] e : new Object[][] {{key, station}, {key + 3, pump},
                {key + RedisKeyConstant.GATE_PUMP_STATION_SULICE_GATE_DATA + 1, gate}}) {
            // The 70-second expiry lets these entries lapse after the test.
            redisTemplate.opsForValue().set(e[0], JSON.toJSONString(e[1]), 70, TimeUnit.SECONDS);
        }

        JSONObject view = list("/gatePumpStationData/realData?code=YJWK").getJSONObject(0);
        assertEquals("2020-05-01T10:00:00", view.getJSONObject("stationDataDTO").getString("time"));
        JSONArray pumps = view.getJSONArray("pumpDataDTOList");
        // The pump list has three entries. Positions 1 and 2 carry no pumpId, and pump 3's entry
        // is at index 2.
        assertEquals(Arrays.asList(null, null, "3"), col(pumps, "pumpId"));
        assertEquals("10.5", pumps.getJSONObject(2).getString("aphaseCurrent"));
        assertEquals("0.6", view.getJSONArray("staSluiceGateDataDTOList").getJSONObject(0).getString("openDegree"));

        assertEquals(0, list("/gatePumpStationData/realData?code=Q-NONE").size());
        // With no code, all stations are returned: the assertions expect 12, with YJWK as the last
        // one.
        JSONArray all = list("/gatePumpStationData/realData");
        assertEquals(12, all.size());
        assertEquals("YJWK", all.getJSONObject(11).getJSONObject("stationDataDTO").getString("code"));
    }
}
