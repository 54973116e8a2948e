/*
 * Returns real-time gate and pump station data for a station code at
 * /gatePumpStationData/realData, delegating to GatePumpStationDateService.realTimeData and
 * wrapping the list in Result.success.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.dto.GatePumpRealDataDTO;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.service.GatePumpStationDateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 闸泵站数据
 */
@RestController
@RequestMapping("/gatePumpStationData")
@Api(tags = "闸泵站数据")
public class GatePumpStationDataController {
    @Autowired
    private GatePumpStationDateService gatePumpStationDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "闸泵站编码")
    public Result<List<GatePumpRealDataDTO>> realData(String code) {
        return Result.success(gatePumpStationDataService.realTimeData(code));
    }
}
