/*
 * Combines BaseMapper CRUD for CaseNoticesData with custom queries that return
 * CaseNoticesDataResDTO rows. A CaseNoticesDataReqDTO filter is bound as req, so statements reach
 * its fields as req.fieldName.
 */
package com.valdanix.xihudatastore.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.dts.common.dto.CaseNoticesDataReqDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataResDTO;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CaseNoticesDataMapper extends BaseMapper<CaseNoticesData> {
    Page<CaseNoticesDataResDTO> page(Page pageModel,@Param("req") CaseNoticesDataReqDTO dto);
    List<CaseNoticesDataResDTO> list(@Param("req") CaseNoticesDataReqDTO dto);
    Long countAll(@Param("req") CaseNoticesDataReqDTO dto);
    
    /**
     * Returns a single DTO, so MyBatis fails if more than one row matches.
     */
    CaseNoticesDataResDTO detail(@Param("id") Long id);

    Integer countEvent(@Param("id") Long id);
}
