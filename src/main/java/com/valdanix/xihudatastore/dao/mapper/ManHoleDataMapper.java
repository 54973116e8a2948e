/*
 * Adds to BaseMapper CRUD a lookup that returns the ManHoleData rows for one imei between two time
 * bounds.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.ManHoleData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ManHoleDataMapper extends BaseMapper<ManHoleData> {
    /**
     * Both bounds are strings, and the statement sees the values as imei, beginTime and endTime.
     */
    List<ManHoleData> findAllByIMEIAndTime(@Param("imei") String imei, @Param("beginTime") String beginTime, @Param("endTime") String endTime);
}
