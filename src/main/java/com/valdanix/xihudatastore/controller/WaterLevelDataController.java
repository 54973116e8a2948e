/*
 * Serves water-level station data through GET endpoints, each delegating to WaterLevelDataService
 * and wrapping the outcome in Result.success. realData, hisView and hisViewByTime require a
 * non-empty station code and throw UnifiedException when it is null or empty. hisViewByDefenseTime
 * instead takes a time window as two strings and parses them here before calling the service.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.dto.WaterLevelDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.WaterLevelData;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.WaterLevelDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.assertj.core.util.Strings;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/waterLevelData")
@Api(tags = "水位数据")
public class WaterLevelDataController {
    @Autowired
    private WaterLevelDataService waterLevelDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<WaterLevelData> realData(String code) {
        // code lacks @RequestParam, so a request without it binds null rather than failing. This
        // check turns that case into a UnifiedException.
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(waterLevelDataService.realTimeData(code));
    }

    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<WaterLevelData>> hisView(String code) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(waterLevelDataService.hisViewData(code));
    }

    /**
     * The times are bound to LocalDateTime by Spring's conversion, and the service returns
     * WaterLevelDataResponseDTO objects rather than the entity used by hisView.
     */
    @GetMapping("/hisViewByTime")
    @ApiOperation("根据时间获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<WaterLevelDataResponseDTO>> hisViewByTime(@RequestParam String code,
                                                                 @RequestParam LocalDateTime sTime,
                                                                 @RequestParam LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(waterLevelDataService.hisViewDataByTime(code, sTime, eTime));
    }

    @GetMapping("/hisViewByDefenseTime")
    @ApiOperation("根据时间获取历史数据")
    public Result<List<WaterLevelData>> hisViewByDefenseTime(@RequestParam String sTime,
                                                             @RequestParam String eTime) {
        // 解析时间
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Both strings must match yyyy-MM-dd HH:mm:ss exactly, with a space and seconds. Otherwise
        // parse throws DateTimeParseException before the service runs.
        return Result.success(waterLevelDataService.hisViewByDefenseTime(LocalDateTime.parse(sTime, dateTimeFormatter),
                LocalDateTime.parse(eTime, dateTimeFormatter)));
    }

}
