/*
 * Serves rainfall readings under /rainFallData. Each GET takes a station code as a query parameter
 * and rejects a null or empty code with UnifiedException. It then wraps the RainFallDataService
 * result in Result.success. realData returns one record and hisView returns the list behind the
 * history curve.
 */
package com.valdanix.controller;

import com.valdanix.dao.entity.RainFallData;
import com.valdanix.exception.UnifiedException;
import com.valdanix.service.RainFallDataService;
import com.valdanix.xihu.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.assertj.core.util.Strings;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 雨量数据 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/rainFallData")
@Api(tags = {"雨量数据"})
public class RainFallDataController {

    // Field-injected service; the controller keeps no other state, so requests share nothing here.
    @Autowired
    private RainFallDataService rainFallDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<RainFallData> realData(String code) {
        // Only null and "" are rejected; a code such as " " passes and reaches the service
        // unchanged.
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }

        return Result.success(rainFallDataService.realTimeData(code));
    }


    // The same code check as realData, but it returns the service's history list instead of a
    // single reading.
    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<RainFallData>> hisView(String code) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(rainFallDataService.hisViewData(code));
    }

}
