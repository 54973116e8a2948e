/*
 * Extends the MyBatis-Plus CRUD service for case notice records with queries that each take one
 * request DTO and return response DTOs as a page, a list or a count.
 */
package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dts.common.dto.CaseNoticesDataReqDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataResDTO;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesData;

import java.util.List;

/**
 * <p>
 * 问题工单表 服务类
 * </p>
 *
 */
public interface CaseNoticesDataService extends IService<CaseNoticesData> {

    Page<CaseNoticesDataResDTO> page(CaseNoticesDataReqDTO caseNoticesDataReqDTO);

    List<CaseNoticesDataResDTO> list(CaseNoticesDataReqDTO caseNoticesDataReqDTO);

    Long countAll(CaseNoticesDataReqDTO caseNoticesDataReqDTO);

    /**
     * Looks up one record by its numeric id rather than by the request DTO.
     */
    CaseNoticesDataResDTO detail(Long caseNoticesDataId);
}
