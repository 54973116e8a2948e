package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.VehicleLocation;

/**
 * <p>
 * 北斗车辆定位服务类
 * </p>
 *
 */
public interface VehicleLocationService extends IService<VehicleLocation> {

}
