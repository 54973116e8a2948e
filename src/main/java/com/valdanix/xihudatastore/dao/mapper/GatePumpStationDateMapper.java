/*
 * MyBatis-Plus mapper that gives GatePumpStationData entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.GatePumpStationData;

public interface GatePumpStationDateMapper extends BaseMapper<GatePumpStationData> {
}
