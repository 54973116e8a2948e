/*
 * MyBatis-Plus mapper for per-minute rain-fall records. Besides BaseMapper's CRUD, it declares one
 * lookup by site code and a time given as a string.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.RainFallMinuteData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * MAPPER
 * </p>
 *
 */
public interface RainFallMinuteDataMapper extends BaseMapper<RainFallMinuteData> {

    List<RainFallMinuteData> listByTimeAndCode(@Param("localDateTime") String localDateTime, @Param("siteCode") String siteCode);
}
