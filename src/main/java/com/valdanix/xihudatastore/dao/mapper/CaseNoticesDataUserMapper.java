/*
 * MyBatis-Plus mapper that gives CaseNoticesDataUser entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataUser;

public interface CaseNoticesDataUserMapper extends BaseMapper<CaseNoticesDataUser> {
}
