package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dts.common.dto.GatePumpRealDataDTO;
import com.valdanix.xihudatastore.dao.entity.GatePumpStationData;

import java.util.List;

/**
 * 泵站闸门日志
 *
*/
public interface GatePumpStationDateService extends IService<GatePumpStationData> {

    /**
     * 泵站闸门实时数据
     * @param code
     * @return
     */
    List<GatePumpRealDataDTO> realTimeData(String code);
}
