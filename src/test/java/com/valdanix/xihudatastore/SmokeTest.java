package com.valdanix.xihudatastore;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SmokeTest extends ServiceTestBase {
    @Test
    void crimialTypeMessageShowsInItsList() throws Exception {
        jdbcTemplate.update("DELETE FROM DTS_CRIMIAL_TYPE WHERE ID = ?", "smoke");
        publish("crimial_type", "{\"id\":\"smoke\",\"type\":\"s\",\"typeName\":\"smoke-type\"}");
        await(() -> jdbcTemplate.queryForObject("SELECT COUNT(1) FROM DTS_CRIMIAL_TYPE WHERE ID = 'smoke'", Integer.class) == 1);
        assertEquals("200", get("/crimialType/crimialTypeList").getString("code"));
    }
}
