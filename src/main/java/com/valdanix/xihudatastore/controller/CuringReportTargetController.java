/*
 * Lists maintenance report items at /curingReportTarget/listObjects by wrapping the service's
 * no-argument list() in Result.success, with no filtering or paging.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.CuringReportTarget;
import com.valdanix.xihudatastore.service.CuringReportTargetService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 养护报送项 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/curingReportTarget")
@Api(tags = "养护报送项")
public class CuringReportTargetController {

    @Resource
    private CuringReportTargetService curingReportTargetService;

    @GetMapping("/listObjects")
    @ApiOperation("列表")
    public Result<List<CuringReportTarget>> listObjects() {
        return Result.success(curingReportTargetService.list());
    }

}
