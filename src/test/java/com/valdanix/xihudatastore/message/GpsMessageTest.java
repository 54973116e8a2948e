/*
 * Each test clears a plate's GPS_DATA rows, VEHICLE_LOCATION row and live hash entry, and may seed
 * the vehicle with an online state. It then publishes gps_real_time points and checks the stored
 * point, the online flag, the Redis entry and the live and track routes.
 */
package com.valdanix.xihudatastore.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.VehicleRealLocationDTO;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** GPS points, the vehicles' online state and their live positions. */
class GpsMessageTest extends MessageTestSupport {

    /**
     * A null onlineState leaves the plate without a vehicle row, which makes it an unknown
     * vehicle.
     */
    private void reset(String plate, Integer onlineState) {
        jdbcTemplate.update("DELETE FROM GPS_DATA WHERE CAR_PLATE = ?", plate);
        jdbcTemplate.update("DELETE FROM VEHICLE_LOCATION WHERE CODE = ?", plate);
        redisTemplate.opsForHash().delete(RedisKeyConstant.GPS_REAL_DATA, plate);
        if (onlineState != null) {
            jdbcTemplate.update("INSERT INTO VEHICLE_LOCATION (ID, CODE, ONLINE_STATE)"
                    + " VALUES (NEXTVAL(VEHICLE_LOCATION_SEQ), ?, ?)", plate, onlineState);
        }
    }

    private static JSONObject point(String plate, String state) {
        return rec("carPlate", plate, "lat", "30.25", "lng", "120.15", "time", "2024-05-01 10:00:00", "state", state);
    }

    /**
     * Reuses count() to read the single integer. queryForObject throws if no vehicle row exists.
     */
    private int onlineState(String plate) {
        return count("SELECT ONLINE_STATE FROM VEHICLE_LOCATION WHERE CODE = ?", plate);
    }

    @Test
    void pointIsStoredAndVehicleShowsOnline() throws Exception {
        reset("浙AM7123", 0);
        // State 4 is above 3, so the point should set the seeded offline vehicle online.
        publish("gps_real_time", point("浙AM7123", "4"));
        // Only a known vehicle gets a hash entry, so its appearance marks the message as handled.
        await(() -> redisTemplate.opsForHash().hasKey(RedisKeyConstant.GPS_REAL_DATA, "浙AM7123"));
        assertEquals(1, onlineState("浙AM7123"));
        JSONObject live = null;
        for (Object o : get("/vehicleLocation/realTimeList?isOnline=1").getJSONArray("data")) {
            if ("浙AM7123".equals(((JSONObject) o).getString("carPlate"))) {
                live = (JSONObject) o;
            }
        }
        assertEquals("30.25", live.getString("lat"));
        assertEquals(1, live.getIntValue("onlineState"));
        // The 09:00 to 11:00 window contains the single 10:00 point.
        JSONArray track = get("/vehicleLocation/hisViewByTime?code=浙AM7123"
                + "&sTime=2024-05-01 09:00:00&eTime=2024-05-01 11:00:00").getJSONArray("data");
        assertEquals(1, track.size());
        assertEquals("120.15", track.getJSONObject(0).getString("lng"));
    }

    /** A plate that is not a vehicle plate keeps its digits; state 3 or less is offline; unknown vehicles get no live entry. */
    @Test
    void plateCheckOnlineStateAndUnknownVehicle() throws Exception {
        // Seeded online so that the state 3 point has to switch it to 0.
        reset("70931", 1);
        // M-70931 fails the plate check, so only its digits, 70931, are stored.
        reset("M-70931", null);
        reset("浙AM7124", null);
        publish("gps_real_time", point("M-70931", "3"));
        publish("gps_real_time", point("浙AM7124", "5"));
        // The unknown vehicle writes no hash entry to wait for, so the test waits on the barrier
        // instead.
        barrier();
        assertEquals(1, count("SELECT COUNT(1) FROM GPS_DATA WHERE CAR_PLATE = '70931'"));
        assertEquals(0, count("SELECT COUNT(1) FROM GPS_DATA WHERE CAR_PLATE = 'M-70931'"));
        assertEquals(0, onlineState("70931"));
        // The hash holds VehicleRealLocationDTO objects, which are read back by cast.
        assertEquals("70931", ((VehicleRealLocationDTO) redisTemplate.opsForHash()
                .get(RedisKeyConstant.GPS_REAL_DATA, "70931")).getCarPlate());
        assertEquals(1, count("SELECT COUNT(1) FROM GPS_DATA WHERE CAR_PLATE = '浙AM7124'"));
        assertFalse(redisTemplate.opsForHash().hasKey(RedisKeyConstant.GPS_REAL_DATA, "浙AM7124"));
        // The plate is matched with its quotes, so only a carPlate of exactly 70931 counts.
        assertTrue(get("/vehicleLocation/realTimeList?isOnline=0").getJSONArray("data").toJSONString().contains("\"70931\""));
    }
}
