/*
 * MyBatis-Plus mapper that gives CaseNoticesDataVerify entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerify;

public interface CaseNoticesDataVerifyMapper extends BaseMapper<CaseNoticesDataVerify> {
}
