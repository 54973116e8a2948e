package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.WaterQualityStation;

/**
 * <p>
 * 水质站信息 服务类
 * </p>
 *
 */
public interface WaterQualityStationService extends IService<WaterQualityStation> {

}
