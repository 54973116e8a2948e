/*
 * Adds to BaseMapper CRUD a lookup that returns the WaterQualityData rows for one code between two
 * LocalDateTime bounds. In the statement the values are bound as code, beginTime and endTime.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.WaterQualityData;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WaterQualityDataMapper extends BaseMapper<WaterQualityData> {
    List<WaterQualityData> findAllByCodeAndTime(@Param("code") String code, @Param("beginTime") LocalDateTime beginTime, @Param("endTime") LocalDateTime endTime);
}
