/*
 * Adds to BaseMapper CRUD a lookup that returns the GpsData rows for one code between two time
 * bounds given as strings.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.GpsData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GpsDataMapper extends BaseMapper<GpsData> {
    /**
     * In the statement, startTime and endTime are bound as sTime and eTime, not under their Java
     * names.
     */
    List<GpsData> hisViewDataByTime(@Param("code") String code,@Param("sTime") String startTime,@Param("eTime") String endTime);
}
