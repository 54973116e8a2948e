/*
 * MyBatis-Plus mapper that gives QuestionListContent entities only the inherited BaseMapper CRUD
 * operations.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.QuestionListContent;

public interface QuestionListContentMapper extends BaseMapper<QuestionListContent> {
}
