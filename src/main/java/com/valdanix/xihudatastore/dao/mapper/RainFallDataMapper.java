/*
 * MyBatis-Plus mapper for rain-fall records. BaseMapper supplies the standard CRUD calls, and the
 * declared methods are custom queries whose @Param names are what their SQL statements refer to.
 * RainFallDataServiceImpl uses them for time-window reads and for the duplicate check before an
 * insert.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.RainFallData;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 雨量 Mapper 接口
 * </p>
 *
 */
public interface RainFallDataMapper extends BaseMapper<RainFallData> {

    List<RainFallData> findAllByCodeAndTime(@Param("code") String code, @Param("beginTime") LocalDateTime beginTime,
                                            @Param("endTime") LocalDateTime endTime);

    List<RainFallData> realDataByTime(@Param("code") String code, @Param("sTime") LocalDateTime sTime,
                                            @Param("eTime") LocalDateTime eTime);

    /**
     * The time arrives as text; the service formats it with yyyy-MM-dd HH:mm:ss before calling.
     */
    List<RainFallData> listByTimeAndCode(@Param("localDateTime") String localDateTime, @Param("siteCode") String siteCode);
}
