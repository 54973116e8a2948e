/*
 * MyBatis-Plus mapper that gives CuringReportTarget entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CuringReportTarget;

public interface CuringReportTargetMapper extends BaseMapper<CuringReportTarget> {
}
