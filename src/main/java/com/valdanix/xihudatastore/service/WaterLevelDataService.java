package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.dto.WaterLevelDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.WaterLevelData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 水位计 平台推送历史数据 服务类
 * </p>
 *
 */
public interface WaterLevelDataService extends IService<WaterLevelData> {
    /**
     * 根据pipeCode和最小日期获取最小日期的记录
     * @param code：唯一编码
     * @return WaterLevelData
     */
    WaterLevelData realTimeData(String code);

    /**
     * 查询水位计 一天内的历史数据
     * @param code：唯一编码
     * @return List<WaterLevelData>
     */
    List<WaterLevelData> hisViewData(String code);

    /**
     * 查询水位计 指定日期内的历史数据
     * @param code：唯一编码
     * @param startTime：开始时间 2020-12-10 00:00:00
     * @param endTime：结束时间 2020-12-10 18:00:00
     * @return List<WaterLevelDataResponseDTO>
     */
    List<WaterLevelDataResponseDTO> hisViewDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * Takes only a time range and returns raw entities, unlike hisViewDataByTime, which needs a
     * code and returns response DTOs.
     */
    List<WaterLevelData> hisViewByDefenseTime(LocalDateTime startTime, LocalDateTime endTime);
}
