package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.PullOrg;

/**
 * <p>
 * 组织 服务类
 * </p>
 *
 */
public interface PullOrgService extends IService<PullOrg> {

}
