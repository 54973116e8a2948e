/*
 * Adds to the MyBatis-Plus CRUD service for GPS records a real-time list filtered by an Integer
 * state, and a time-bounded track query by vehicle code.
 */
package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dts.common.dto.VehicleRealLocationDTO;
import com.valdanix.xihudatastore.dao.entity.GpsData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * gps车辆信息表 服务类
 * </p>
 *
 */
public interface GpsDataService extends IService<GpsData> {

    List<VehicleRealLocationDTO> realDataList(Integer state);

    /**
     * 轨迹数据 根据车辆code
     * @param code
     * @return
     */
    List<GpsData> hisViewDataByTime(String code, LocalDateTime startTime, LocalDateTime endTime);
}
