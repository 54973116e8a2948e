package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.PullDischargePortTarget;

/**
 * <p>
 * 排口巡查表-项目子表 服务类
 * </p>
 *
 */
public interface PullDischargePortTargetService extends IService<PullDischargePortTarget> {

}
