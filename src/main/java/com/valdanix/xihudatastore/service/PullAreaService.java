package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.PullArea;

/**
 * <p>
 * 地区表 服务类
 * </p>
 *
 */
public interface PullAreaService extends IService<PullArea> {

}
