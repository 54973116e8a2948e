package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.PumpData;

/**
 * <p>
 * 闸泵工况表 服务类
 * </p>
 *
*/
public interface PunmpDataService extends IService<PumpData> {

}
