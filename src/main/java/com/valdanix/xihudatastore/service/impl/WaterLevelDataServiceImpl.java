/*
 * Consumes water-level messages from the stream input channel, and the flag header picks the
 * handler. Historical readings are stored in the database with insert-or-update deduplication, and
 * the latest real-time reading for each station is cached in Redis. realTimeData reads that cache
 * back, so it returns a reading for a code only after realDataConsume has stored one. The query
 * methods read stored rows in three ways: a fixed daily window starting at 08:00, a caller-given
 * window where each row gets a trend against a reading about an hour earlier, and a window across
 * all sites.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.WaterLevelResponseDTO;
import com.valdanix.xihudatastore.dao.dto.WaterLevelDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.HydrologyStation;
import com.valdanix.xihudatastore.dao.entity.WaterLevelData;
import com.valdanix.xihudatastore.dao.mapper.HydrologyStationMapper;
import com.valdanix.xihudatastore.dao.mapper.WaterLevelDataMapper;
import com.valdanix.xihudatastore.service.WaterLevelDataService;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.assertj.core.util.Strings;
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

@Service
public class WaterLevelDataServiceImpl extends ServiceImpl<WaterLevelDataMapper, WaterLevelData> implements WaterLevelDataService {

    private static Logger logger = LoggerFactory.getLogger(WaterLevelDataServiceImpl.class);

    @Autowired
    private RedisTemplate redisTemplate;

    @Resource
    private WaterLevelDataMapper waterLevelDataMapper;

    @Resource
    private HydrologyStationMapper hydrologyStationMapper;


    /**
     * Unlike the rainfall historical path, this one requires a station code and stores a missing Z
     * as 0.0 rather than dropping the message.
     */
    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='water_level_his'")
    public void hisDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        logger.info("排查问题:");
        logger.info(message.getJsonData());
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        WaterLevelResponseDTO data = jsonData.toJavaObject(WaterLevelResponseDTO.class);
        if (data.getSTCD() == null) return;
        WaterLevelData waterLevelData = new WaterLevelData();
        waterLevelData.setSiteCode(data.getSTCD());
        // The name comes from the first station registered under this code with the water-level
        // monitor type; when there is none, the name stays unset.
        List<HydrologyStation> hydrologyStations = hydrologyStationMapper.selectList(new LambdaQueryWrapper<HydrologyStation>()
                .eq(HydrologyStation::getCode, data.getSTCD())
                .eq(HydrologyStation::getMonitorType,"水位"));
        if (!CollectionUtils.isEmpty(hydrologyStations)){
            waterLevelData.setSiteName(hydrologyStations.get(0).getName());
        }
        // Z is rounded half-up to two places from its decimal form, e.g. 3.456 becomes 3.46.
        // Equal readings therefore compare equal in the update check below.
        waterLevelData.setValue(data.getZ() == null ? 0.00 : BigDecimal.valueOf(data.getZ().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        // Without TM the reading is stamped with the consumer's current clock. A TM that
        // convertDate cannot read makes LocalDateTime.parse throw on the empty string.
        LocalDateTime localDateTime = LocalDateTime.now();
        if (!Strings.isNullOrEmpty(data.getTM())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            localDateTime = LocalDateTime.parse(convertDate(data.getTM()), df);
        }
        waterLevelData.setDateTimestamp(localDateTime);
        logger.info("消费重复问题解决开始...");
        // Looks for rows stored for the same site at the same second, with the timestamp formatted
        // back into the pattern it was parsed from.
        List<WaterLevelData> waterLevelDataList = waterLevelDataMapper.listByTimeAndCode(localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), waterLevelData.getSiteCode());
        logger.info("消费重复问题解决结束...");
        if (CollectionUtils.isEmpty(waterLevelDataList)) {
            waterLevelDataMapper.insert(waterLevelData);
        }else {
            for (WaterLevelData levelData : waterLevelDataList) {
                // Rows are checked again for an exact site and timestamp match, and only a changed
                // rounded value is written, so a replayed message causes no update.
                if (levelData.getSiteCode().equals(waterLevelData.getSiteCode()) && levelData.getDateTimestamp().equals(waterLevelData.getDateTimestamp())){
                    if (!levelData.getValue().equals(waterLevelData.getValue())){
                        levelData.setValue(waterLevelData.getValue());
                        waterLevelDataMapper.updateById(levelData);
                    }
                }
            }
        }
    }


    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='water_level_real'")
    public void realDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        WaterLevelResponseDTO data = jsonData.toJavaObject(WaterLevelResponseDTO.class);
        if (data.getSTCD() == null) return;
        WaterLevelData waterLevelData = new WaterLevelData();
        waterLevelData.setSiteCode(data.getSTCD());
        List<HydrologyStation> hydrologyStations = hydrologyStationMapper.selectList(new LambdaQueryWrapper<HydrologyStation>()
                .eq(HydrologyStation::getCode, data.getSTCD())
                .eq(HydrologyStation::getMonitorType,"水位"));
        if (!CollectionUtils.isEmpty(hydrologyStations)){
            waterLevelData.setSiteName(hydrologyStations.get(0).getName());
        }
        waterLevelData.setValue(data.getZ() == null ? 0.00 : BigDecimal.valueOf(data.getZ().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        // The timestamp rule matches the historical path: no TM means the consumer's current time.
        if (Strings.isNullOrEmpty(data.getTM())){
            waterLevelData.setDateTimestamp(LocalDateTime.now());
        }else {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime localDateTime = LocalDateTime.parse(convertDate(data.getTM()), df);
            waterLevelData.setDateTimestamp(localDateTime);
        }
        // One key per station holds only the last reading written, whatever its timestamp.
        redisTemplate.opsForValue().set(RedisKeyConstant.WATER_LEVEL_REAL_DATA + data.getSTCD(),waterLevelData);
    }

    /**
     * Returns the cached reading for the code, or null when nothing is cached under that key. The
     * cast relies on the value having been written by realDataConsume as a WaterLevelData.
     */
    @Override
    public WaterLevelData realTimeData(String code) {

        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.WATER_LEVEL_REAL_DATA + code);
        if (redisData!=null) {
            return (WaterLevelData) redisData;
        }

        return null;
    }

    @Override
    public List<WaterLevelData> hisViewData(String code) {
        // The window runs from the latest 08:00 to one nanosecond before 08:00 the next day, i.e.
        // up to 07:59:59.999999999. Called before 08:00, it starts at 08:00 the day before.
        LocalDateTime begin= LocalDateTime.now().minusHours(8).withHour(8).withMinute(0).withSecond(0).withNano(0);
        LocalDateTime end=begin.plusDays(1).minusNanos(1);
        // For example, a call at 10:15 covers from 08:00 today, and a call at 06:30 covers from
        // 08:00 yesterday.
        return this.baseMapper.findAllByCodeAndTime(code,begin, end);
    }

    @Override
    public List<WaterLevelDataResponseDTO> hisViewDataByTime(String code, LocalDateTime sTime, LocalDateTime eTime) {
        List<WaterLevelDataResponseDTO> list = new ArrayList<>();
        List<WaterLevelData> allByCodeAndTime = baseMapper.findAllByCodeAndTime(code, sTime, eTime);
        if (!CollectionUtils.isEmpty(allByCodeAndTime)){
            // Codes are gathered from every returned row, duplicates included, so the second query
            // covers each site that has data in the window.
            List<String> codeList = allByCodeAndTime.stream().filter(f -> f.getSiteCode() != null).map(WaterLevelData::getSiteCode).collect(Collectors.toList());
            // The lower bound is one hour before sTime so that the earliest rows in the window can
            // still find an earlier reading to compare against.
            List<WaterLevelData> waterLevelDataList = baseMapper.selectList(new LambdaQueryWrapper<WaterLevelData>()
                    .in(WaterLevelData::getSiteCode, codeList)
                    .ge(WaterLevelData::getDateTimestamp, sTime.minusHours(1))
                    .le(WaterLevelData::getDateTimestamp, eTime));
            Map<String, List<WaterLevelData>> levelDataMap = null;
            if (!CollectionUtils.isEmpty(waterLevelDataList)){
               levelDataMap = waterLevelDataList.stream()
                        .filter(f->f.getSiteCode()!=null)
                        .collect(Collectors.groupingBy(WaterLevelData::getSiteCode));
            }
            for (WaterLevelData w:allByCodeAndTime){
                WaterLevelDataResponseDTO dto = new WaterLevelDataResponseDTO();
                BeanUtils.copyProperties(w,dto);
                if (levelDataMap.containsKey(w.getSiteCode())){
                    List<WaterLevelData> waterLevelDatas = levelDataMap.get(w.getSiteCode());
                    // trend compares against the reading one hour earlier
                    for (WaterLevelData wa :waterLevelDatas){
                        // Duration.toHours truncates, so any reading from 60 to just under 120
                        // minutes earlier matches. For example, 08:30 against 10:00 is 90 minutes,
                        // which gives 1. When several candidates match, the last one in list order
                        // sets the trend.
                        if (1L==Duration.between(wa.getDateTimestamp(),w.getDateTimestamp()).toHours()){
                            if (wa.getValue() != null){
                                // A trend of 1 means the level rose from the earlier reading, -1
                                // means it fell, and 0 means it is unchanged. An earlier reading
                                // with a null value leaves the trend as it was.
                                if(wa.getValue()<w.getValue()){
                                    dto.setTrend(1);
                                }else if (wa.getValue()>w.getValue()){
                                    dto.setTrend(-1);
                                }else {
                                    dto.setTrend(0);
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
    public List<WaterLevelData> hisViewByDefenseTime(LocalDateTime sTime, LocalDateTime eTime) {
        return waterLevelDataMapper.selectList(new LambdaQueryWrapper<WaterLevelData>()
                .ge(WaterLevelData::getDateTimestamp, sTime)
                .le(WaterLevelData::getDateTimestamp, eTime));
    }

    /**
     * Works the same way as the rainfall parser: every T becomes a space, the value must exactly
     * match yyyy-MM-dd HH:mm:ss, and anything else prints a stack trace and gives an empty string.
     */
    private static String convertDate(String strDate) {
        try {
            strDate = strDate.replace("T", " ");
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return dateTimeFormatter.format(dateTimeFormatter.parse(strDate));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
