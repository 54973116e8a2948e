package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.CuringReportTarget;

/**
 * <p>
 * 督查督办-整改报告-目标字段子表 服务类
 * </p>
 *
 */
public interface CuringReportTargetService extends IService<CuringReportTarget> {

}
