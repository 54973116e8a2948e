/*
 * Serves rain-gauge station data through GET endpoints, each delegating to RainFallDataService and
 * wrapping the outcome in Result.success. The station endpoints require a non-empty code and throw
 * UnifiedException otherwise. Time ranges arrive in two ways: as LocalDateTime values bound by
 * Spring, or as strings parsed here with the yyyy-MM-dd HH:mm:ss pattern. With string parsing, a
 * malformed value fails inside the method with DateTimeParseException rather than during binding.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.dto.RainFallDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.RainFallData;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.RainFallDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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
@RequestMapping("/rainFallData")
@Api(tags = "雨量数据")
public class RainFallDataController {
    @Autowired
    private RainFallDataService rainFallDataService;

    @GetMapping("/realData")
    @ApiOperation("获取实时数据")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<RainFallData> realData(String code) {
        // code has no @RequestParam, so Spring treats it as optional and it arrives as null when
        // absent. This check makes it mandatory.
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(rainFallDataService.realTimeData(code));
    }

    @GetMapping("/hisView")
    @ApiOperation("获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<RainFallData>> hisView(String code) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(rainFallDataService.hisViewData(code));
    }

    /**
     * Unlike realDataByTime, the times here are converted by Spring's binding rather than a fixed
     * pattern. The service returns RainFallDataResponseDTO objects rather than the RainFallData
     * entity.
     */
    @GetMapping("/hisViewByTime")
    @ApiOperation("根据时间获取历史曲线")
    @ApiImplicitParam(name = "code", value = "检测站编码")
    public Result<List<RainFallDataResponseDTO>> hisViewByTime(@RequestParam("code") String code,
                                                     @RequestParam("sTime") LocalDateTime sTime,
                                                     @RequestParam("eTime") LocalDateTime eTime) {
        if (Strings.isNullOrEmpty(code)) {
            throw new UnifiedException("code不能为空！");
        }
        return Result.success(rainFallDataService.hisViewDataByTime(code, sTime, eTime));
    }

    @GetMapping("/realDataByTime")
    @ApiOperation("根据编码获取雨量站的某一时间范围的数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "检测站编码"),
            @ApiImplicitParam(name = "sTime", value = "开始时间"),
            @ApiImplicitParam(name = "eTime", value = "结束时间")})
    public Result<List<RainFallData>> realDataByTime(@RequestParam("code") String code,
                                                                  @RequestParam("sTime") String sTime,
                                                                  @RequestParam("eTime") String eTime) {
        // @RequestParam already rejects requests that omit any of the three values. This check
        // mainly catches empty values such as sTime= with nothing after it, which would otherwise
        // reach parse.
        if (Strings.isNullOrEmpty(code) || Strings.isNullOrEmpty(sTime) || Strings.isNullOrEmpty(eTime)) {
            throw new UnifiedException("code或起止时间不能为空！");
        }
        // A new formatter is built per call. parse accepts only a space-separated date and time
        // with seconds, so a T separator or missing seconds throws DateTimeParseException.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime startTime = LocalDateTime.parse(sTime, df);
        LocalDateTime endTime = LocalDateTime.parse(eTime, df);
        return Result.success(rainFallDataService.realDataByTime(code, startTime, endTime));
    }

    @GetMapping("/hisViewByDefenseTime")
    @ApiOperation("根据时间获取历史数据")
    public Result<List<RainFallData>> hisViewByDefenseTime(@RequestParam String sTime,
                                                             @RequestParam String eTime) {
        // 解析时间
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Unlike realDataByTime, empty sTime or eTime values get no check and go straight to
        // parse, which throws DateTimeParseException for them.
        return Result.success(rainFallDataService.hisViewByDefenseTime(LocalDateTime.parse(sTime, dateTimeFormatter),
                LocalDateTime.parse(eTime, dateTimeFormatter)));
    }

}
