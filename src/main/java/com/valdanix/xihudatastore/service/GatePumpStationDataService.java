package com.valdanix.xihudatastore.service;

import com.valdanix.dts.common.dto.GatePumpRealDataDTO;

import java.util.List;

/**
 * 西湖 泵站闸门实时数据
 *
 */
public interface GatePumpStationDataService{
    /**
     * Same signature as realTimeData in GatePumpStationDateService.
     */
    List<GatePumpRealDataDTO> realTimeData(String code);
}
