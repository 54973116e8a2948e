/*
 * Serves water-quality readings under /waterQualityData. Each GET requires a station code and
 * throws UnifiedException when it is null or empty. Otherwise it returns the
 * WaterQualityDataService result wrapped in Result.success: one record for realData, a list for
 * hisView.
 */
package com.valdanix.controller;

import com.valdanix.dao.entity.WaterQualityData;
import com.valdanix.exception.UnifiedException;
import com.valdanix.service.WaterQualityDataService;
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
 * 水质数据 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/waterQualityData")
@Api(tags = {"水质数据"})
public class WaterQualityDataController {

    @Autowired
    private WaterQualityDataService waterQualityDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<WaterQualityData> realData(String code) {
        // A code of " " is not empty, so it passes this check and is handed to the service as is.
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }

        return Result.success(waterQualityDataService.realTimeData(code));
    }

    // Uses the same code check as realData and returns the history list that
    // WaterQualityDataService builds.
    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<WaterQualityData>> hisView(String code) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(waterQualityDataService.hisViewData(code));
    }

}
