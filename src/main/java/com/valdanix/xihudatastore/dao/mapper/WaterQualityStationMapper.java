/*
 * Adds two custom WaterQualityStation queries to BaseMapper CRUD: a single-station lookup by site
 * code and an argument-free list.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.WaterQualityStation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WaterQualityStationMapper extends BaseMapper<WaterQualityStation> {
    /**
     * Returns a single station, so MyBatis fails if more than one row matches siteCode.
     */
    WaterQualityStation findAllBySiteId(@Param("siteCode") String siteCode);

    /**
     * This is a separate custom statement, not the inherited selectList.
     */
    List<WaterQualityStation> list();
}
