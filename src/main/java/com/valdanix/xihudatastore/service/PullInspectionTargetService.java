package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.PullInspectionTarget;

/**
 * <p>
 * 巡检目标表 服务类
 * </p>
 *
 */
public interface PullInspectionTargetService extends IService<PullInspectionTarget> {

}
