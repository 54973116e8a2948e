/*
 * MyBatis-Plus mapper that gives PullArea entities the inherited CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PullArea;

public interface PullAreaMapper extends BaseMapper<PullArea> {
}
