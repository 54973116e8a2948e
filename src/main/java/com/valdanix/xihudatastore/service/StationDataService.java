package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.StationData;

/**
 * <p>
 * 泵站工况表 服务类
 * </p>
 *
*/
public interface StationDataService extends IService<StationData> {

}
