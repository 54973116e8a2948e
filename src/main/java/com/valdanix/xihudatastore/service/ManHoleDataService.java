package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dts.common.dto.ManHoleDataDTO;
import com.valdanix.xihudatastore.dao.entity.ManHoleData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 井盖传感器数据 服务类
 * </p>
 *
 */
public interface ManHoleDataService extends IService<ManHoleData> {
    /**
     * 根据regCode和最小日期获取最小日期的记录
     * @param code：唯一编码
     * @return ManHoleData
     */
    ManHoleData realTimeData(String code);

    /**
     * 查询井盖 Code一天内的历史数据
     * @param code：唯一编码
     * @return List<ManHoleData>
     */
    List<ManHoleData> hisViewData(String code);

    /**
     * 查询井盖 code，指定日期内的历史数据
     * @param code：唯一编码
     * @param startTime：开始时间 2020-12-10 00:00:00
     * @param endTime：结束时间 2020-12-10 18:00:00
     * @return List<ManHoleDataDTO>
     */
    List<ManHoleDataDTO> hisViewDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * 防台防汛拿井盖信息
     * @param startTime
     * @param endTime
     * @return
     */
    List<ManHoleData> hisViewByDefenseTime(LocalDateTime startTime, LocalDateTime endTime);
}
