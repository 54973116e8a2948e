package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.PullQuestionClass;

/**
 * <p>
 * 问题分类表 服务类
 * </p>
 *
*/
public interface PullQuestionClassService extends IService<PullQuestionClass> {

}
