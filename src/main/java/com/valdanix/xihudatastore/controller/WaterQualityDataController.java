/*
 * Serves water-quality readings for a monitoring station over HTTP GET under /waterQualityData.
 * Each endpoint first rejects a null or empty station code by throwing UnifiedException, then
 * delegates to WaterQualityDataService and wraps its return value with Result.success. The
 * time-range endpoint also refuses windows whose whole-day length exceeds 15 before calling the
 * service.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.dto.WaterQualityDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.WaterQualityData;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.WaterQualityDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import org.assertj.core.util.Strings;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/waterQualityData")
@Api(tags = "水质数据")
public class WaterQualityDataController {

    /**
     * Injected by Spring, and it is the controller's only state, so the endpoints share nothing
     * else.
     */
    @Autowired
    private WaterQualityDataService waterQualityDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<WaterQualityData> realData(String code) {
        // AssertJ's isNullOrEmpty only catches null and "", so a whitespace-only code such as " "
        // still reaches the service.
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }

        return Result.success(waterQualityDataService.realTimeData(code));
    }

    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<WaterQualityData>> hisView(String code) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }

        return Result.success(waterQualityDataService.hisViewData(code));
    }

    @GetMapping("/hisViewByTime")
    @ApiOperation("根据时间获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<WaterQualityDataResponseDTO>> hisViewByTime(@RequestParam String code, @RequestParam LocalDateTime sTime, @RequestParam LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        Duration duration = Duration.between(sTime, eTime);

        // toDays truncates, so a window of 15 days 23 hours gives 15 and is accepted, while
        // exactly 16 days gives 16 and is rejected.
        if (duration.toDays() > 15) {
            throw new UnifiedException("查询时间范围不能为超过15天");
        }

        return Result.success(waterQualityDataService.hisViewDataByTime(code, sTime, eTime));
    }

}
