package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.dto.FluxDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.FluxData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 流量计数据 服务类
 * </p>
 *
 */
public interface FluxDataService extends IService<FluxData> {
    /**
     * 根据pipeCode和最小日期获取最小日期的记录
     * @param code：唯一编码
     * @return FluxData
     */
    FluxData realTimeData(String code);

    /**
     * 查询流量计 pipeCode一天内的历史数据
     * @param code：唯一编码
     * @return List<FluxData>
     */
    List<FluxData> hisViewData(String code);

    /**
     * 查询流量计code，指定日期内的历史数据
     * @param code：唯一编码
     * @param startTime：开始时间 2020-12-10 00:00:00
     * @param endTime：结束时间 2020-12-10 18:00:00
     * @return List<FluxDataResponseDTO>
     */
    List<FluxDataResponseDTO> hisViewDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * Multi-code form of hisViewDataByTime. It returns the same DTO type over one shared range,
     * with bounds given like 2020-12-10 00:00:00 to 2020-12-10 18:00:00.
     */
    List<FluxDataResponseDTO> hisViewDataByTimeList(List<String> codes, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * 防台防汛拿流量计的数据
     * @param startTime
     * @param endTime
     * @return
     */
    List<FluxData> hisViewByDefenseTime(LocalDateTime startTime, LocalDateTime endTime);
}
