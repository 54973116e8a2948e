/*
 * MyBatis-Plus mapper for water-level records. Beyond BaseMapper's CRUD it has two lookups: one by
 * code with a LocalDateTime window, and one by site code with a time passed as text, which mirrors
 * the rain-fall mapper.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.WaterLevelData;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 水位 Mapper 接口
 * </p>
 *
 */
public interface WaterLevelDataMapper extends BaseMapper<WaterLevelData> {

    List<WaterLevelData> findAllByCodeAndTime(@Param("code") String code, @Param("beginTime") LocalDateTime beginTime,
                                              @Param("endTime") LocalDateTime endTime);
    List<WaterLevelData> listByTimeAndCode(@Param("localDateTime") String localDateTime,
                                           @Param("siteCode") String siteCode);
}
