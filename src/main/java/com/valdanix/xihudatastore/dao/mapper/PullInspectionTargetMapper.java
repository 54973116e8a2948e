/*
 * MyBatis-Plus mapper that gives PullInspectionTarget entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PullInspectionTarget;

public interface PullInspectionTargetMapper extends BaseMapper<PullInspectionTarget> {
}
