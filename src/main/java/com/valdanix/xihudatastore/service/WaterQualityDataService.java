package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.dto.WaterQualityDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.WaterQualityData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 水质数据 服务类
 * </p>
 *
 */
public interface WaterQualityDataService extends IService<WaterQualityData> {

    /**
     * 根据pipeCode和最小日期获取最小日期的记录
     * @param code：唯一编码
     * @return WaterQualityData
     */
    WaterQualityData realTimeData(String code);

    /**
     * 查询水质 一天内的历史数据
     * @param code：唯一编码
     * @return List<WaterQualityData>
     */
    List<WaterQualityData> hisViewData(String code);

    /**
     * 查询水质 指定日期内的历史数据
     * @param code：唯一编码
     * @param startTime：开始时间 2020-12-10 00:00:00
     * @param endTime：结束时间 2020-12-10 18:00:00
     * @return List<WaterQualityDataResponseDTO>
     */
    List<WaterQualityDataResponseDTO> hisViewDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);
}
