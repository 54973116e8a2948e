/*
 * MyBatis-Plus mapper that gives PullInspectionItem entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PullInspectionItem;

public interface PullInspectionItemMapper extends BaseMapper<PullInspectionItem> {
}
