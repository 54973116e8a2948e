/*
 * Returns the current positions of vehicles and boats at GET /vehicleLocation/realTimeList. It
 * takes no parameters and wraps GpsDataService.realDataList in Result.success.
 */
package com.valdanix.controller;

import com.valdanix.dto.VehicleRealLocationDTO;
import com.valdanix.service.GpsDataService;
import com.valdanix.xihu.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/vehicleLocation")
@Api(tags = {"车船定位"})
public class VehicleLocationController {

    @Autowired
    private GpsDataService gpsDataService;

    @GetMapping("/realTimeList")
    @ApiOperation("获取实时定位")
    public Result<List<VehicleRealLocationDTO>> realTimeLocationList() {
        // The service's list is passed on as is, with no filtering or paging here.
        return Result.success(gpsDataService.realDataList());
    }
}
