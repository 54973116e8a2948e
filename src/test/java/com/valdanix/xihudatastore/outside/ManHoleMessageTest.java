/*
 * Publishes a manhole water level message for device S-MH and checks the level stored after
 * conversion with the device heights kept in basic info.
 */
package com.valdanix.xihudatastore.outside;

import com.valdanix.xihudatastore.ServiceTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Manhole water levels converted with the device heights from basic info. */
class ManHoleMessageTest extends ServiceTestBase {

    @Test
    void levelIsConvertedWithTheDeviceHeights() throws Exception {
        jdbcTemplate.update("DELETE FROM MAN_HOLE_DATA WHERE DEVICE_ID = 'S-MH'");

        // 861234050000002 has surfH 4.8 and wellDepth 3.1 in basic info
        publish("manhole_water_level", "{\"deviceId\":\"S-MH\",\"gatewayId\":\"S-GW\",\"services\":["
                + "{\"serviceId\":\"S-SVC\",\"data\":{\"imei\":\"861234050000002\",\"waterLevel\":\"1.25\",\"eventTime\":\"2024-05-01 10:00:00\"}}]}");

        await(() -> jdbcTemplate.queryForObject("SELECT COUNT(1) FROM MAN_HOLE_DATA WHERE DEVICE_ID = 'S-MH'", Integer.class) == 1);
        // The asserted 2.95 equals 4.8 − 3.1 + 1.25: the surface height, less the well depth, plus
        // the reading.
        assertEquals(2.95, jdbcTemplate.queryForObject(
                "SELECT CONVERTED_LEVEL FROM MAN_HOLE_DATA WHERE DEVICE_ID = 'S-MH' AND IMEI = '861234050000002'", Double.class));
    }
}
