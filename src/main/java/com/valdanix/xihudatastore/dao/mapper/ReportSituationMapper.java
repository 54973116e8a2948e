/*
 * MyBatis-Plus mapper that gives ReportSituation entities the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.ReportSituation;

public interface ReportSituationMapper extends BaseMapper<ReportSituation> {
}
