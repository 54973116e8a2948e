/*
 * Serves flow (流量) readings over HTTP GET under /fluxData. Each handler checks its station-code
 * input, hands the call to FluxDataService and wraps the returned value in Result.success. A null
 * or empty code, or code list, throws UnifiedException before the service is reached, so the
 * service never sees that case. The handlers keep no state of their own, and the injected service
 * is their single collaborator.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.dto.FluxDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.FluxData;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.FluxDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.assertj.core.util.Strings;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 流量 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/fluxData")
@Api(tags = "流量")
public class FluxDataController {

    @Resource
    private FluxDataService fluxDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<FluxData> realData(String code) {
        // Strings.isNullOrEmpty rejects only null and the empty string, so a code made of spaces
        // passes through to the service.
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(fluxDataService.realTimeData(code));
    }

    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<FluxData>> hisView(String code) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(fluxDataService.hisViewData(code));
    }

    @GetMapping("/hisViewByTime")
    @ApiOperation("根据时间获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<FluxDataResponseDTO>> hisViewByTime(@RequestParam("code") String code,
                                                           @RequestParam("sTime") LocalDateTime sTime,
                                                           @RequestParam("eTime") LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(fluxDataService.hisViewDataByTime(code, sTime, eTime));
    }

    @GetMapping("/hisViewByTimeList")
    @ApiOperation("根据时间获取历史曲线列表")
    @ApiImplicitParam(name = "codes", value = "检测站编码")
    public Result<List<FluxDataResponseDTO>> hisViewByTimeList(@RequestParam("codes") List<String> codes,
                                                               @RequestParam("sTime") LocalDateTime sTime,
                                                               @RequestParam("eTime") LocalDateTime eTime) {
        // CollectionUtils.isEmpty covers both a null list and a list with no elements, but the
        // individual codes inside the list are not checked.
        if (CollectionUtils.isEmpty(codes)) {
            throw new UnifiedException("codes不能为空！");
        }
        return Result.success(fluxDataService.hisViewDataByTimeList(codes, sTime, eTime));
    }

    @GetMapping("/hisViewByDefenseTime")
    @ApiOperation("根据时间获取历史数据")
    public Result<List<FluxData>> hisViewByDefenseTime(@RequestParam String sTime, @RequestParam String eTime) {
        // Both bounds must match this pattern exactly, with a space between date and time. A value
        // with a T separator or with fractional seconds makes LocalDateTime.parse throw
        // DateTimeParseException before the service is called. Unlike the other handlers, this one
        // takes no station filter.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return Result.success(fluxDataService.hisViewByDefenseTime(LocalDateTime.parse(sTime, dateTimeFormatter), LocalDateTime.parse(eTime, dateTimeFormatter)));
    }
}
