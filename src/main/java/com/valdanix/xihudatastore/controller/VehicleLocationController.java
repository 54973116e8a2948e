/*
 * Serves vehicle and vessel positions from GpsDataService: a real-time list that can be filtered
 * by online state, and the track of one plate code between two times. The de-duplicated endpoint
 * fetches the same track as hisViewByTime and then thins it in place with filterDuplicatedPoint.
 * That filter drops each point whose GeoUtils distance from the last kept point is at most 1.0.
 * The plate endpoints reject a null or empty code with UnifiedException before the service is
 * called.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.dto.VehicleRealLocationDTO;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.GpsData;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.GpsDataService;
import com.valdanix.xihudatastore.utils.GeoUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.assertj.core.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/vehicleLocation")
@Api(tags = "车船定位")
public class VehicleLocationController {
    /**
     * Used only to record the exception that filterDuplicatedPoint catches.
     */
    private static final Logger log = LoggerFactory.getLogger(VehicleLocationController.class);
    @Autowired
    private GpsDataService gpsDataService;

    @GetMapping("/realTimeList")
    @ApiOperation(value = "获取实时定位")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "isOnline", value = "是否在线：0离线，1在线、不传查所有"),
    })
    public Result<List<VehicleRealLocationDTO>> realTimeLocationList(@RequestParam(name = "isOnline", required = false) Integer isOnline) {
        return Result.success(gpsDataService.realDataList(isOnline));
    }

    @GetMapping("/hisViewByTime")
    @ApiOperation("根据时间获取历史曲线")
    @ApiImplicitParam(name = "code", value = "车船牌照")
    public Result<List<GpsData>> hisViewByTime(@RequestParam("code") String code,
                                                           @RequestParam("sTime") LocalDateTime sTime,
                                                           @RequestParam("eTime") LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(gpsDataService.hisViewDataByTime(code, sTime, eTime));
    }

    @GetMapping("/hisViewByTimeNoDuplicate")
    @ApiOperation("根据时间获取历史曲线(去除重复)")
    @ApiImplicitParam(name = "code", value = "车船牌照")
    public Result<List<GpsData>> hisViewByTimeNoDuplicate(@RequestParam("code") String code,
                                                             @RequestParam("sTime") LocalDateTime sTime,
                                                             @RequestParam("eTime") LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        // The list returned here is changed in place by the next call, so the response holds the
        // thinned list rather than a copy.
        List<GpsData> gpsData = gpsDataService.hisViewDataByTime(code, sTime, eTime);
        filterDuplicatedPoint(gpsData);
        return Result.success(gpsData);
    }

    /**
     * 去除重复的定位点
     * @param gpsDatas
     */
    private void filterDuplicatedPoint(List<GpsData> gpsDatas) {
        // Any exception thrown while filtering is caught and logged at info level. The list then
        // keeps whatever removals were made before the failure, and the request still succeeds.
        try {
            if (CollectionUtils.isEmpty(gpsDatas)) {
                return;
            }
            Iterator<GpsData> gpsDataIterator = gpsDatas.iterator();
            // The empty check above guarantees at least one element for this first next().
            GpsData gpsData = gpsDataIterator.next();
            // Leading points without coordinates stay, and the first point with them is the start.
            while ((Objects.isNull(gpsData.getLat()) || Objects.isNull(gpsData.getLng())) && gpsDataIterator.hasNext()) {
                gpsData = gpsDataIterator.next();
            }
            // Null coordinates reach this point only when every point lacks them, and then nothing
            // is removed.
            if (Objects.isNull(gpsData.getLat()) || Objects.isNull(gpsData.getLng())) {
                return;
            }
            double latitude = Double.valueOf(gpsData.getLat());
            double longitude = Double.valueOf(gpsData.getLng());
            // Each point is compared with the last kept point, not with its direct neighbour.
            // Example: kept point A, then points 0.6 and 1.2 away from A; the first is removed,
            // and the second is kept and becomes the new reference.
            while (gpsDataIterator.hasNext()) {
                GpsData gpsDataNext = gpsDataIterator.next();
                // A point missing either coordinate is skipped but stays in the list, and it does
                // not move the reference point.
                if (Objects.isNull(gpsDataNext.getLng()) || Objects.isNull(gpsDataNext.getLat())
                ) {
                    continue;
                }
                double latitudeNext = Double.valueOf(gpsDataNext.getLat());
                double longitudeNext = Double.valueOf(gpsDataNext.getLng());

                // GeoUtils.distance takes both latitudes first and then both longitudes, so the
                // argument order here matters.
                double distance = GeoUtils.distance(latitude, latitudeNext, longitude, longitudeNext);
                if (distance <= 1.0) {
                    // 相邻两个位置点距离太近，算作同一个点，
                    gpsDataIterator.remove();
                } else {
                    latitude = latitudeNext;
                    longitude = longitudeNext;
                }
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

}
