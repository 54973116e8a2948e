package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.RainFallMinuteData;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface RainFallMinuteDataService extends IService<RainFallMinuteData> {

}
