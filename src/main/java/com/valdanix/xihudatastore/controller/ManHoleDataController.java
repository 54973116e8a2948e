/*
 * Serves manhole device readings through read-only GET endpoints. Each endpoint hands its inputs
 * to ManHoleDataService and wraps the returned value in Result.success. The three device endpoints
 * need an imei and throw UnifiedException for a null or empty one before the service is called.
 * hisViewByDefenseTime instead takes a start and end time as strings and reads no device.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.dto.ManHoleDataDTO;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.ManHoleData;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.ManHoleDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.assertj.core.util.Strings;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manHoleData")
@Api(tags = "窨井数据")
public class ManHoleDataController {

    @Resource
    private ManHoleDataService manHoleDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "imei", value = "窨井的设备唯一编码")
    public Result<ManHoleData> realData(String imei) {
        // imei carries no @RequestParam, so Spring treats it as optional and binds null when it is
        // absent. This check is what makes it required. A string of only spaces is not empty and
        // still passes.
        if (Strings.isNullOrEmpty(imei)) {
            throw new UnifiedException("imei！");
        }
        return Result.success(manHoleDataService.realTimeData(imei));
    }

    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "imei", value = "窨井的设备唯一编码")
    public Result<List<ManHoleData>> hisView(String imei) {
        if (Strings.isNullOrEmpty(imei)) {
            throw new UnifiedException("imei不能为空！");
        }
        return Result.success(manHoleDataService.hisViewData(imei));
    }

    /**
     * sTime and eTime are converted to LocalDateTime by Spring's binding, not by the yyyy-MM-dd
     * HH:mm:ss pattern used below. Their order is passed on unchecked.
     */
    @GetMapping("/hisViewByTime")
    @ApiOperation("根据时间获取历史曲线")
    @ApiImplicitParam(name = "imei", value = "窨井的设备唯一编码")
    public Result<List<ManHoleDataDTO>> hisViewByTime(@RequestParam String imei,
                                                                   @RequestParam LocalDateTime sTime,
                                                                   @RequestParam LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(imei)) {
            throw new UnifiedException("imei不能为空！");
        }
        return Result.success(manHoleDataService.hisViewDataByTime(imei, sTime, eTime));
    }

    @GetMapping("/hisViewByDefenseTime")
    @ApiOperation("根据时间获取历史数据")
    public Result<List<ManHoleData>> hisViewByDefenseTime(@RequestParam String sTime,
                                                                       @RequestParam String eTime) {
        // 解析时间
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Both strings must match the pattern exactly, with a space between date and time and
        // two-digit seconds. A value with a T separator or without seconds makes
        // LocalDateTime.parse throw DateTimeParseException, and the service is never called.
        return Result.success(manHoleDataService.hisViewByDefenseTime(LocalDateTime.parse(sTime, dateTimeFormatter),
                LocalDateTime.parse(eTime, dateTimeFormatter)));
    }

}
