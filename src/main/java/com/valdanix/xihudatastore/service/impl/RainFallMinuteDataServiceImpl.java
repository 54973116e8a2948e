/*
 * Consumes rainfall messages from the stream input channel, and the message's flag header picks
 * the handler. The historical path turns a message into a minute record, names it from the
 * matching station and checks it against the database. A new site-and-time pair is inserted, and
 * an existing one has its value updated if it changed. The real-time path builds the same record
 * but only overwrites that station's latest reading in Redis. Both paths use the same station
 * lookup, half-up rounding and timestamp parsing through convertDate.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.RainDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.HydrologyStation;
import com.valdanix.xihudatastore.dao.entity.RainFallMinuteData;
import com.valdanix.xihudatastore.dao.mapper.HydrologyStationMapper;
import com.valdanix.xihudatastore.dao.mapper.RainFallMinuteDataMapper;
import com.valdanix.xihudatastore.service.RainFallMinuteDataService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.assertj.core.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class RainFallMinuteDataServiceImpl extends ServiceImpl<RainFallMinuteDataMapper, RainFallMinuteData> implements RainFallMinuteDataService {

    private static Logger logger = LoggerFactory.getLogger(RainFallMinuteDataServiceImpl.class);

    @Autowired
    private RedisTemplate redisTemplate;

    @Resource
    private RainFallMinuteDataMapper rainFallMinuteDataMapper;

    @Resource
    private HydrologyStationMapper hydrologyStationMapper;


    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='rain_minute_his'")
    public void hisDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        logger.info("排查问题:");
        logger.info(message.getJsonData());
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        RainDataResponseDTO data = jsonData.toJavaObject(RainDataResponseDTO.class);
        // A message without DRP is dropped without a log entry, and the station code is not
        // checked here, unlike in the real-time path.
        if (data.getDRP() != null) {
            RainFallMinuteData rainFallData = new RainFallMinuteData();
            rainFallData.setSiteCode(data.getSTCD());
            List<HydrologyStation> hydrologyStations = hydrologyStationMapper.selectList(new LambdaQueryWrapper<HydrologyStation>()
                    .eq(HydrologyStation::getCode, data.getSTCD())
                    .eq(HydrologyStation::getMonitorType,"雨量"));
            // When several stations match, only the first one names the record; when none match,
            // the site name stays unset.
            if (!CollectionUtils.isEmpty(hydrologyStations)){
                rainFallData.setSiteName(hydrologyStations.get(0).getName());
            }
            // The value is rounded half-up to two places from its decimal form, e.g. 2.456 becomes
            // 2.46. A null DRP would store 0.00, but this branch runs only when DRP is set.
            rainFallData.setValue(data.getDRP() == null ? 0.00 : BigDecimal.valueOf(data.getDRP().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            // Without TM the record is stamped with the consumer's clock at the moment the message
            // is handled.
            LocalDateTime localDateTime = LocalDateTime.now();
            if (!Strings.isNullOrEmpty(data.getTM())) {
                DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                // convertDate returns an empty string for input it cannot read, and
                // LocalDateTime.parse then throws, so such a message ends this method with an
                // exception.
                localDateTime = LocalDateTime.parse(convertDate(data.getTM()), df);
            }
            rainFallData.setDateTimestamp(localDateTime);
            logger.info("打印雨量站中准备插入的数据："+rainFallData);
            logger.info("消费重复问题解决开始...");
            // The query takes the timestamp formatted back into the same seconds-precision
            // pattern, together with the site code.
            List<RainFallMinuteData> rainFallDataList = rainFallMinuteDataMapper.listByTimeAndCode(localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), rainFallData.getSiteCode());
            logger.info("消费重复问题解决结束...");
            if (CollectionUtils.isEmpty(rainFallDataList)) {
                rainFallMinuteDataMapper.insert(rainFallData);
            } else {
                for (RainFallMinuteData fallData : rainFallDataList) {
                    // Each returned row is checked again in Java, so only exact site and timestamp
                    // matches are touched. Values are compared as rounded Doubles with equals, so
                    // replaying the same reading writes nothing.
                    if (fallData.getSiteCode().equals(rainFallData.getSiteCode()) && fallData.getDateTimestamp().equals(rainFallData.getDateTimestamp())){
                        if (!fallData.getValue().equals(rainFallData.getValue())){
                            fallData.setValue(rainFallData.getValue());
                            rainFallMinuteDataMapper.updateById(fallData);
                        }
                    }
                }
            }
        }
    }

    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='rain_minute_real'")
    public void realDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        RainDataResponseDTO data = jsonData.toJavaObject(RainDataResponseDTO.class);
        // Real-time messages need a station code because it forms the Redis key. A missing DRP is
        // stored as 0.0 instead of the message being dropped.
        if (data.getSTCD() == null) return;
        RainFallMinuteData rainFallData = new RainFallMinuteData();
        rainFallData.setSiteCode(data.getSTCD());
        List<HydrologyStation> hydrologyStations = hydrologyStationMapper.selectList(new LambdaQueryWrapper<HydrologyStation>()
                .eq(HydrologyStation::getCode, data.getSTCD())
                .eq(HydrologyStation::getMonitorType,"雨量"));
        if (!CollectionUtils.isEmpty(hydrologyStations)){
            rainFallData.setSiteName(hydrologyStations.get(0).getName());
        }
        rainFallData.setValue(data.getDRP() == null ? 0.00 : BigDecimal.valueOf(data.getDRP().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        LocalDateTime localDateTime = LocalDateTime.now();
        if (!Strings.isNullOrEmpty(data.getTM())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            localDateTime = LocalDateTime.parse(convertDate(data.getTM()), df);
        }
        rainFallData.setDateTimestamp(localDateTime);
        // Each station has one key that holds only the last record written. A later message
        // overwrites it even when its timestamp is older.
        redisTemplate.opsForValue().set(RedisKeyConstant.RAIN_FALL_MINUTE_REAL_DATA + data.getSTCD(),rainFallData);
    }

    /**
     * Replaces every T with a space, so an ISO-style value becomes the space-separated pattern,
     * then parses and reformats it to validate it. Input that doesn't exactly match yyyy-MM-dd
     * HH:mm:ss, for example one with fractional seconds, prints a stack trace and yields an empty
     * string.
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
