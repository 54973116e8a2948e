/*
 * MyBatis-Plus mapper that gives PullOrg entities the inherited CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PullOrg;

public interface PullOrgMapper extends BaseMapper<PullOrg> {
}
