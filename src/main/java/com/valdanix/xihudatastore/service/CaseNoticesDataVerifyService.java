/*
 * Adds to the MyBatis-Plus CRUD service for verification records a call that applies a verify
 * status from a request, and a lookup by case id.
 */
package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dts.common.dto.CaseNoticesDataVerifyDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataVerifyReqDTO;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerify;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface CaseNoticesDataVerifyService extends IService<CaseNoticesDataVerify> {

    Boolean caseVerify(String verifyStatus, CaseNoticesDataVerifyReqDTO caseNoticesDataVerifyReqDTO);

    CaseNoticesDataVerifyDTO detail(String caseId);
}
