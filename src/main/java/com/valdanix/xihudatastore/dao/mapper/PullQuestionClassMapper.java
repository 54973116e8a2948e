/*
 * MyBatis-Plus mapper that gives PullQuestionClass entities the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.PullQuestionClass;

public interface PullQuestionClassMapper extends BaseMapper<PullQuestionClass> {
}
