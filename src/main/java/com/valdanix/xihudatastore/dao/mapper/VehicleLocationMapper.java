/*
 * Adds to BaseMapper CRUD a lookup that returns one VehicleLocation for a car code.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.VehicleLocation;

import org.apache.ibatis.annotations.Param;

public interface VehicleLocationMapper extends BaseMapper<VehicleLocation> {
    /**
     * Because the return type is a single object, MyBatis fails if more than one row matches
     * carCode.
     */
    VehicleLocation findByCarCode(@Param("carCode") String carCode);
}
