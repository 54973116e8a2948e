/*
 * MyBatis-Plus mapper that gives PumpData entities the inherited CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PumpData;

public interface PumpDataMapper extends BaseMapper<PumpData> {
}
