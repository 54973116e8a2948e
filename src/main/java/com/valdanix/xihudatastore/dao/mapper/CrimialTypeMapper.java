/*
 * MyBatis-Plus mapper that gives CrimialType entities the inherited BaseMapper CRUD operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.CrimialType;

public interface CrimialTypeMapper extends BaseMapper<CrimialType> {
}
