/*
 * MyBatis-Plus mapper that gives HydrologyStation entities the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.HydrologyStation;

public interface HydrologyStationMapper extends BaseMapper<HydrologyStation> {
}
