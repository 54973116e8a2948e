/*
 * MyBatis-Plus mapper that gives StaSluiceGateData entities the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.StaSluiceGateData;

public interface StaSluiceGateDataMapper extends BaseMapper<StaSluiceGateData> {
}
