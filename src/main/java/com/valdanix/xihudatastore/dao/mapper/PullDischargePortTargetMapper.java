/*
 * MyBatis-Plus mapper that gives PullDischargePortTarget entities only the inherited BaseMapper
 * CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PullDischargePortTarget;

public interface PullDischargePortTargetMapper extends BaseMapper<PullDischargePortTarget> {
}
