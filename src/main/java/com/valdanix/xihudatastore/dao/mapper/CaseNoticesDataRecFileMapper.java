/*
 * MyBatis-Plus mapper that gives CaseNoticesDataRecFile entities only the inherited BaseMapper
 * CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataRecFile;

public interface CaseNoticesDataRecFileMapper extends BaseMapper<CaseNoticesDataRecFile> {
}
