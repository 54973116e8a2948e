/*
 * MyBatis-Plus mapper that gives ProblemSource entities the inherited BaseMapper CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.ProblemSource;

public interface ProblemSourceMapper extends BaseMapper<ProblemSource> {
}
