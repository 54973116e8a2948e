/*
 * MyBatis-Plus mapper that gives CaseNoticesDataFile entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataFile;

public interface CaseNoticesDataFileMapper extends BaseMapper<CaseNoticesDataFile> {
}
