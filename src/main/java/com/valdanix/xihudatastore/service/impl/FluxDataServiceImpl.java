/*
 * Stores real-time flow readings from stream messages and serves them back, both as the latest
 * reading per site and as history. The listener writes each new reading to the database and caches
 * it as a JSON string in Redis under a key per site code. realTimeData reads only that cache
 * entry. The history methods query the database by site and time window. The trend variants add a
 * second query reaching two minutes further back, so each reading can be compared with the one
 * about two minutes earlier.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.FluxDataDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.xihudatastore.dao.dto.FluxDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.FluxData;
import com.valdanix.xihudatastore.dao.mapper.FluxDataMapper;
import com.valdanix.xihudatastore.service.FluxDataService;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 流量监测数据表  服务实现类
 * </p>
 */
@Service
public class FluxDataServiceImpl extends ServiceImpl<FluxDataMapper, FluxData> implements FluxDataService {
    private static Logger logger = LoggerFactory.getLogger(FluxDataServiceImpl.class);
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * @param message
     * @return void
     * @description 实时数据消费
     */
    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='flux_real'")
    public void realDataConsume(@Payload MessageDataDTO message) {
        // The received time must have exactly one fractional-second digit, as in a time ending
        // 10:15:00.5; any other shape makes LocalDateTime.parse throw, and nothing is stored.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        FluxDataDTO data = jsonData.toJavaObject(FluxDataDTO.class);

        FluxData fluxData = new FluxData();
        // The incoming point code becomes the site code, which also keys the Redis entry.
        fluxData.setSiteCode(data.getPointCode());
        fluxData.setFlowSpeed(data.getFlowSpeed());
        fluxData.setRealTimeFlux(data.getRealTimeFlux());
        fluxData.setTemperature(data.getTemperature());
        fluxData.setWaterLevel(data.getWaterLevel());
        fluxData.setReportTimeFlux(data.getReportTimeFlux());
        fluxData.setReceivedTime(LocalDateTime.parse(data.getReceivedTime(), df));
        // The cache holds the last stored reading for this site, used here to reject out-of-order
        // data.
        String fluxDataJson = (String) redisTemplate.opsForValue().get(RedisKeyConstant.FLUX_REAL_DATA + data.getPointCode());
        if (!StringUtils.isEmpty(fluxDataJson)) {
            FluxData old = JSON.parseObject(fluxDataJson, FluxData.class);
            if (old.getReceivedTime() != null) {
                // Only readings strictly newer than the cached one are kept: with 10:15:00.5
                // cached, a reading at 10:15:00.5 or earlier is ignored, and one at 10:15:00.6 is
                // stored. Without a cache entry or cached time, the reading goes through.
                if (old.getReceivedTime().compareTo(fluxData.getReceivedTime()) >= 0) {
                    return;
                }
            }
        }
        // The insert runs before the cache update, so if it throws, the cache still holds the
        // older reading and a redelivered message is not rejected as stale.
        baseMapper.insert(fluxData);
        redisTemplate.opsForValue().set(RedisKeyConstant.FLUX_REAL_DATA + data.getPointCode(), JSON.toJSONString(fluxData));
    }


    /**
     * @param code
     * @return com.valdanix.xihudatastore.dao.entity.FluxData
     * @description 根据站点编码获取实时数据
     */
    @Override
    public FluxData realTimeData(String code) {
        // Returns null when nothing has been cached for the code; the database is not consulted.
        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.FLUX_REAL_DATA + code);
        if (redisData != null) {
            return JSON.parseObject((String) redisData, FluxData.class);
        }
        return null;
    }

    /**
     * @param code
     * @return java.util.List<com.valdanix.xihudatastore.dao.entity.FluxData>
     * @description 当天8点到次日8时的返回数据
     */
    @Override
    public List<FluxData> hisViewData(String code) {
        // The window starts at the latest 08:00. A call at 10:15 gives 08:00:00 today to 07:59:59
        // tomorrow once formatted, a call at 07:00 08:00:00 yesterday to 07:59:59 today.
        LocalDateTime begin = LocalDateTime.now().minusHours(8).withHour(8).withMinute(0).withSecond(0).withNano(0);
        LocalDateTime end = begin.plusDays(1).minusNanos(1);
        return baseMapper.findAllByCodeAndTimeStr(code, begin.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public List<FluxDataResponseDTO> hisViewDataByTime(String code, LocalDateTime sTime, LocalDateTime eTime) {
        List<FluxDataResponseDTO> list = new ArrayList<>();
        // The window is passed to the mapper as second-precision strings, so fractional seconds of
        // sTime and eTime are dropped.
        List<FluxData> allByCodeAndTime = baseMapper.findAllByCodeAndTimeStr(code, sTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), eTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        if (!CollectionUtils.isEmpty(allByCodeAndTime)) {
            // Baseline readings for the trend start two minutes before sTime, so the first
            // readings of the window also have a predecessor to compare with.
            List<FluxData> fluxDatas = baseMapper.selectList(new LambdaQueryWrapper<FluxData>().in(FluxData::getSiteCode,code).ge(FluxData::getReceivedTime,sTime.minusMinutes(2)).le(FluxData::getReceivedTime,eTime));
            for (FluxData w : allByCodeAndTime) {
                FluxDataResponseDTO dto = new FluxDataResponseDTO();
                BeanUtils.copyProperties(w, dto);
                //趋势
                if (!CollectionUtils.isEmpty(fluxDatas)){
                    for (FluxData f:fluxDatas){
                        // toMinutes truncates, so any gap from 2:00 up to just under 3:00 matches;
                        // a reading at 10:13:00 pairs with one at 10:15:40. If several earlier
                        // readings match, the last one in list order sets the trend.
                        if (Duration.between(f.getReceivedTime(), w.getReceivedTime()).toMinutes() == 2){
                            if (f.getReportTimeFlux() != null && w.getReportTimeFlux() != null){
                                // Trend is 1 when the value rose since the earlier reading, -1
                                // when it fell, and 0 when equal. If either value is null, that
                                // trend field is left as copied.
                                if (f.getReportTimeFlux() < w.getReportTimeFlux()){
                                    dto.setTotalFlowTrend(1);
                                }else if (f.getReportTimeFlux() > w.getReportTimeFlux()){
                                    dto.setTotalFlowTrend(-1);
                                }else {
                                    dto.setTotalFlowTrend(0);
                                }
                            }
                            if (f.getRealTimeFlux() != null && w.getRealTimeFlux() != null){
                                if (f.getRealTimeFlux() < w.getRealTimeFlux()){
                                    dto.setInstantFlowTrend(1);
                                }else if (f.getRealTimeFlux() > w.getRealTimeFlux()){
                                    dto.setInstantFlowTrend(-1);
                                }else {
                                    dto.setInstantFlowTrend(0);
                                }
                            }
                        }
                    }
                }
                list.add(dto);
            }
        }
        return list;
    }

    @Override
    public List<FluxDataResponseDTO> hisViewDataByTimeList(List<String> codes, LocalDateTime sTime, LocalDateTime eTime) {
        List<FluxDataResponseDTO> list = new ArrayList<>();
        // Same steps as the single-site version, but the window query takes a list of site codes.
        List<FluxData> allByCodeAndTime = baseMapper.findAllByCodeAndTimeStrList(codes, sTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), eTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        if (!CollectionUtils.isEmpty(allByCodeAndTime)) {
            // This is the same two-minute look-back as the single-site version, taken across all
            // requested codes in one query; each reading is compared only with its own site's.
            List<FluxData> fluxDatas = baseMapper.selectList(new LambdaQueryWrapper<FluxData>().in(FluxData::getSiteCode,codes).ge(FluxData::getReceivedTime,sTime.minusMinutes(2)).le(FluxData::getReceivedTime,eTime));
            for (FluxData w : allByCodeAndTime) {
                FluxDataResponseDTO dto = new FluxDataResponseDTO();
                BeanUtils.copyProperties(w, dto);
                //趋势
                if (!CollectionUtils.isEmpty(fluxDatas)){
                    for (FluxData f:fluxDatas){
                        // The site check keeps a reading from being compared with another site's
                        // reading taken two minutes earlier.
                        if (f.getSiteCode().equals(w.getSiteCode()) && Duration.between(f.getReceivedTime(), w.getReceivedTime()).toMinutes() == 2){
                            if (f.getReportTimeFlux() != null && w.getReportTimeFlux() != null){
                                if (f.getReportTimeFlux() < w.getReportTimeFlux()){
                                    dto.setTotalFlowTrend(1);
                                }else if (f.getReportTimeFlux() > w.getReportTimeFlux()){
                                    dto.setTotalFlowTrend(-1);
                                }else {
                                    dto.setTotalFlowTrend(0);
                                }
                            }
                            if (f.getRealTimeFlux() != null && w.getRealTimeFlux() != null){
                                if (f.getRealTimeFlux() < w.getRealTimeFlux()){
                                    dto.setInstantFlowTrend(1);
                                }else if (f.getRealTimeFlux() > w.getRealTimeFlux()){
                                    dto.setInstantFlowTrend(-1);
                                }else {
                                    dto.setInstantFlowTrend(0);
                                }
                            }
                        }
                    }
                }
                list.add(dto);
            }
        }
        return list;
    }

    @Override
    public List<FluxData> hisViewByDefenseTime(LocalDateTime sTime, LocalDateTime eTime) {
        // There is no site filter: every site's readings with a received time from sTime to eTime,
        // both ends inclusive, are returned.
        return baseMapper.selectList(new LambdaQueryWrapper<FluxData>().ge(FluxData::getReceivedTime, sTime).le(FluxData::getReceivedTime, eTime));
    }


}
