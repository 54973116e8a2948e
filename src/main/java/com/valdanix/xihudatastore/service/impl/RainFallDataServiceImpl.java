/*
 * Turns rain-fall messages from a stream into stored data and reads them back. Two listeners on
 * Sink.INPUT are chosen by the message's flag header: rain_his readings go into the database, and
 * rain_real readings go into Redis. Both listeners build a RainFallData the same way, from the
 * station code, a station name, a two-decimal value and a timestamp taken from TM or the current
 * time. realTimeData reads back the Redis entry that realDataConsume wrote under
 * RAIN_FALL_REAL_DATA plus the code. The query methods read history through the mapper, and one of
 * them adds an hour-over-hour trend.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.RainDataResponseDTO;
import com.valdanix.xihudatastore.dao.dto.RainFallDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.HydrologyStation;
import com.valdanix.xihudatastore.dao.entity.RainFallData;
import com.valdanix.xihudatastore.dao.mapper.HydrologyStationMapper;
import com.valdanix.xihudatastore.dao.mapper.RainFallDataMapper;
import com.valdanix.xihudatastore.service.RainFallDataService;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

/**
 * <p>
 * 雨量 服务实现类
 * </p>
 *
 */
@Service
public class RainFallDataServiceImpl extends ServiceImpl<RainFallDataMapper, RainFallData>
        implements RainFallDataService {
    private static Logger logger = LoggerFactory.getLogger(RainFallDataServiceImpl.class);

    /**
     * Raw template: values go in and come out as Object, so the cast in realTimeData depends on
     * realDataConsume having stored a RainFallData.
     */
    @Autowired
    private RedisTemplate redisTemplate;
    @Resource
    private RainFallDataMapper rainFallDataMapper;
    @Resource
    private HydrologyStationMapper hydrologyStationMapper;

    /**
     * Handles history messages. Those without a DRP value are dropped. The others are inserted
     * unless a row with the same site code and second exists, in which case only rows whose value
     * differs are updated.
     */
    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='rain_his'")
    public void hisDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        logger.info("排查问题:");
        logger.info(message.getJsonData());
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        RainDataResponseDTO data = jsonData.toJavaObject(RainDataResponseDTO.class);
        // 处理数据
        if (data.getDRP() != null) {
            // The value is rounded half-up to two decimals through BigDecimal.valueOf, which works
            // from the double's decimal text: 1.235 becomes 1.24 and 1.234 becomes 1.23.
            RainFallData rainFallData = new RainFallData();
            rainFallData.setSiteCode(data.getSTCD());
            // The name comes from the first hydrology station with this code and monitor type 雨量.
            // With no match, siteName stays unset and the row is still stored.
            List<HydrologyStation> hydrologyStations = hydrologyStationMapper.selectList(new LambdaQueryWrapper<HydrologyStation>()
                    .eq(HydrologyStation::getCode, data.getSTCD()).eq(HydrologyStation::getMonitorType, "雨量"));
            if (!CollectionUtils.isEmpty(hydrologyStations)) {
                rainFallData.setSiteName(hydrologyStations.get(0).getName());
            }
            // 雨量传数据如果为空，赋值为0
            rainFallData.setValue(data.getDRP() == null ? 0.0 : BigDecimal.valueOf(data.getDRP().doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue());
            // The receive time is used when TM is null or empty; otherwise TM goes through
            // convertDate and is parsed with the same pattern.
            LocalDateTime localDateTime = LocalDateTime.now();
            if (!Strings.isNullOrEmpty(data.getTM())) {
                DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                localDateTime = LocalDateTime.parse(convertDate(data.getTM()), df);
            }
            rainFallData.setDateTimestamp(localDateTime);
            logger.info("打印雨量站中准备插入的数据：" + rainFallData);
            // 数据插入
            logger.info("消费重复问题解决开始...");
            // Duplicate check: the same station and second can arrive more than once, and an empty
            // result means this reading is new.
            List<RainFallData> rainFallDataList = rainFallDataMapper.listByTimeAndCode(localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), rainFallData.getSiteCode());
            logger.info("消费重复问题解决结束...");
            if (CollectionUtils.isEmpty(rainFallDataList)) {
                rainFallDataMapper.insert(rainFallData);
            } else {

                // A matching row with an equal value is left untouched, and each match with a
                // different value takes the new value through updateById, so no second row is
                // inserted.
                for (RainFallData fallData : rainFallDataList) {
                    // 如果已经存在，则以值不相同的数据为准
                    if (fallData.getSiteCode().equals(rainFallData.getSiteCode())
                            && fallData.getDateTimestamp().equals(rainFallData.getDateTimestamp())
                            && !fallData.getValue().equals(rainFallData.getValue())) {
                        fallData.setValue(rainFallData.getValue());
                        rainFallDataMapper.updateById(fallData);
                    }
                }
            }
        }

    }

    /**
     * Replaces every T with a space, so that ISO-style text fits the pattern, then parses and
     * reformats the result so the caller can parse it with that same pattern. Text with fractional
     * seconds or another layout fails here.
     */
    private static String convertDate(String strDate) {
        try {
            strDate = strDate.replace("T", " ");
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return dateTimeFormatter.format(dateTimeFormatter.parse(strDate));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Handles live messages. A message without STCD is ignored. Otherwise the record overwrites
     * that station's Redis key, so the cache holds the last message received whatever its TM, and
     * nothing reaches the database.
     */
    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='rain_real'")
    public void realDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        RainDataResponseDTO data = jsonData.toJavaObject(RainDataResponseDTO.class);
        if (data.getSTCD() == null) {
            return;
        }
        // 处理数据
        RainFallData rainFallData = new RainFallData();
        rainFallData.setSiteCode(data.getSTCD());
        List<HydrologyStation> hydrologyStations = hydrologyStationMapper.selectList(new LambdaQueryWrapper<HydrologyStation>()
                .eq(HydrologyStation::getCode, data.getSTCD()).eq(HydrologyStation::getMonitorType, "雨量"));
        if (!CollectionUtils.isEmpty(hydrologyStations)) {
            rainFallData.setSiteName(hydrologyStations.get(0).getName());
        }
        // 雨量传数据如果为空，赋值为0
        rainFallData.setValue(data.getDRP() == null ? 0.0 : BigDecimal.valueOf(data.getDRP().doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue());
        LocalDateTime localDateTime = LocalDateTime.now();
        if (!Strings.isNullOrEmpty(data.getTM())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            localDateTime = LocalDateTime.parse(convertDate(data.getTM()), df);
        }
        rainFallData.setDateTimestamp(localDateTime);
        // 数据写入缓存
        redisTemplate.opsForValue().set(RedisKeyConstant.RAIN_FALL_REAL_DATA + data.getSTCD(), rainFallData);
    }

    /**
     * Returns null when no key exists for the code.
     */
    @Override
    public RainFallData realTimeData(String code) {
        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.RAIN_FALL_REAL_DATA + code);
        if (redisData != null) {
            return (RainFallData) redisData;
        }
        return null;
    }

    @Override
    public List<RainFallData> hisViewData(String code) {
        // The window runs from the latest 08:00 to 07:59:59.999999999 the next day. At 06:00 it
        // starts at 08:00 the day before.
        LocalDateTime begin = LocalDateTime.now().minusHours(8).withHour(8).withMinute(0).withSecond(0).withNano(0);
        LocalDateTime end = begin.plusDays(1).minusNanos(1);
        return baseMapper.findAllByCodeAndTime(code, begin, end);
    }

    @Override
    public List<RainFallDataResponseDTO> hisViewDataByTime(String code, LocalDateTime sTime, LocalDateTime eTime) {
        List<RainFallDataResponseDTO> list = new ArrayList<>();
        List<RainFallData> allByCodeAndTime = baseMapper.findAllByCodeAndTime(code, sTime, eTime);
        if (!CollectionUtils.isEmpty(allByCodeAndTime)) {
            List<String> codeList = allByCodeAndTime.stream().map(RainFallData::getSiteCode).collect(Collectors.toList());
            // The lower bound starts one hour before sTime so that the earliest records in the
            // window also have an earlier reading to compare with; both bounds are inclusive.
            List<RainFallData> rainFallDataList = baseMapper.selectList(new LambdaQueryWrapper<RainFallData>()
                    .in(RainFallData::getSiteCode,codeList).ge(RainFallData::getDateTimestamp,sTime.minusHours(1)).le(RainFallData::getDateTimestamp,eTime));
            Map<String, List<RainFallData>> rainFallMap = null;
            if (!CollectionUtils.isEmpty(rainFallDataList)) {
                rainFallMap = rainFallDataList.stream().filter(f -> f.getSiteCode() != null).collect(Collectors.groupingBy(RainFallData::getSiteCode));
            }
            // 增加趋势分析
            for (RainFallData w : allByCodeAndTime) {
                RainFallDataResponseDTO dto = new RainFallDataResponseDTO();
                BeanUtils.copyProperties(w, dto);
                if (rainFallMap.containsKey(w.getSiteCode()) && rainFallMap.get(w.getSiteCode()) != null) {
                    List<RainFallData> rainFallDatas = rainFallMap.get(w.getSiteCode());
                    for (RainFallData r : rainFallDatas) {
                        // Duration.toHours truncates, so any earlier record from one hour to just
                        // under two hours back counts: with w at 10:00, records at 09:00 and at
                        // 08:30 both match. When several match, the last one in the list sets the
                        // trend; when none match, the trend stays unset.
                        if (Duration.between(r.getDateTimestamp(), w.getDateTimestamp()).toHours() == 1) {
                            if (r.getValue() != null) {
                                // 1 means the value rose since the earlier record, -1 that it fell
                                // and 0 that it is unchanged; a null earlier value sets nothing.
                                if (r.getValue() < w.getValue()) {
                                    dto.setTrend(1);
                                } else if (r.getValue() > w.getValue()) {
                                    dto.setTrend(-1);
                                } else {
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
    public List<RainFallData> realDataByTime(String code, LocalDateTime sTime,LocalDateTime eTime) {
        return rainFallDataMapper.realDataByTime(code, sTime, eTime);
    }

    @Override
    public List<RainFallData> hisViewByDefenseTime(LocalDateTime sTime, LocalDateTime eTime) {
        // Covers every station, with timestamps from sTime to eTime inclusive at both ends.
        return baseMapper.selectList(new LambdaQueryWrapper<RainFallData>()
                .ge(RainFallData::getDateTimestamp, sTime).le(RainFallData::getDateTimestamp, eTime));
    }
}
