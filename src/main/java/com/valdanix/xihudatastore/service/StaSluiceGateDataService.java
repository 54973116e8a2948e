package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.StaSluiceGateData;

/**
 * <p>
 * 水闸数据表 服务类
 * </p>
 *
 */
public interface StaSluiceGateDataService extends IService<StaSluiceGateData> {

}
