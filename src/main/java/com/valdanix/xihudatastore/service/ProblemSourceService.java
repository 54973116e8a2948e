package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.ProblemSource;

/**
 * <p>
 * 上报类型表，通知单问题是否超标 服务类
 * </p>
 *
*/
public interface ProblemSourceService extends IService<ProblemSource> {

}
