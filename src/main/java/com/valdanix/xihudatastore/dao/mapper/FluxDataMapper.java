/*
 * Adds three time-range FluxData lookups to BaseMapper CRUD. One takes a single code with
 * LocalDateTime bounds, one takes a single code with string bounds, and one takes a list of codes
 * with string bounds.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.xihudatastore.dao.entity.FluxData;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FluxDataMapper extends BaseMapper<FluxData> {
    List<FluxData> findAllByCodeAndTime(@Param("code") String code, @Param("beginTime") LocalDateTime beginTime, @Param("endTime") LocalDateTime endTime);

    /**
     * The bounds are passed as plain strings, so their format must match whatever the statement
     * compares them against.
     */
    List<FluxData> findAllByCodeAndTimeStr(@Param("code") String code, @Param("beginTime") String beginTime, @Param("endTime") String endTime);

    /**
     * The list is bound under the name codes, which the statement uses when it iterates over the
     * list.
     */
    List<FluxData> findAllByCodeAndTimeStrList(@Param("codes") List<String> codes, @Param("beginTime") String beginTime, @Param("endTime") String endTime);
}
