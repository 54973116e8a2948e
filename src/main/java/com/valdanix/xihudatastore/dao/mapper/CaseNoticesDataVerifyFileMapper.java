/*
 * MyBatis-Plus mapper that gives CaseNoticesDataVerifyFile entities only the inherited BaseMapper
 * CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerifyFile;

public interface CaseNoticesDataVerifyFileMapper extends BaseMapper<CaseNoticesDataVerifyFile> {
}
