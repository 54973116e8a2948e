/*
 * Serves case-notice verification under /caseNoticesDataVerify. A POST submits a verification and
 * a GET returns its details; both delegate to CaseNoticesDataVerifyService and wrap its answer in
 * Result.success.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.dto.CaseNoticesDataVerifyDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataVerifyReqDTO;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.service.CaseNoticesDataVerifyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 案件抄告审核 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/caseNoticesDataVerify")
@Api(tags = "案件抄告审核")
public class CaseNoticesDataVerifyController {

    @Resource
    private CaseNoticesDataVerifyService caseNoticesDataVerifyService;

    @PostMapping("/caseVerify")
    @ApiOperation("案件审核")
    public Result<Boolean> caseVerify(@RequestHeader String token, @RequestBody CaseNoticesDataVerifyReqDTO reqDTO){
        return Result.success(caseNoticesDataVerifyService.caseVerify(token, reqDTO));
    }
    @GetMapping("/detail")
    @ApiOperation("案件审核详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "caseId",value = "案件抄告id（使用案件抄告分页列表中的id字段）"),
    })
    public Result<CaseNoticesDataVerifyDTO> detail(@RequestParam String caseId) {
        return Result.success(caseNoticesDataVerifyService.detail(caseId));
    }
}
