/*
 * MyBatis-Plus mapper that gives StationData entities the inherited BaseMapper CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.StationData;

public interface StationDataMapper extends BaseMapper<StationData> {
}
