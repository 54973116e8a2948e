/*
 * Adds to the MyBatis-Plus CRUD service for rainfall gauge records per-code queries for a single
 * reading, history and time ranges, plus a time-range query across all codes.
 */
package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.dto.RainFallDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.RainFallData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 雨量计 平台推送历史数据 服务类
 * </p>
 *
 */
public interface RainFallDataService extends IService<RainFallData> {
    /**
     * 根据pipeCode和最小日期获取最小日期的记录
     * @param code：唯一编码
     * @return RainFallData
     */
    RainFallData realTimeData(String code);

    List<RainFallData> hisViewData(String code);

    List<RainFallDataResponseDTO> hisViewDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * Takes the same arguments as hisViewDataByTime but returns entities instead of response DTOs.
     */
    List<RainFallData> realDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);

    List<RainFallData> hisViewByDefenseTime(LocalDateTime startTime, LocalDateTime endTime);
}
