/*
 * Consumes water-level messages on two routes and answers queries over them. History messages with
 * a station code become WaterLevelData rows. Real-time messages build the same entity but store it
 * only in Redis under the prefix plus station code, so each station keeps just its latest reading.
 * realTimeData reads that key back, and hisViewData fetches one station's rows for the current
 * day.
 */
package com.valdanix.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.constant.RedisKeyConstant;
import com.valdanix.dao.entity.WaterLevelData;
import com.valdanix.dao.mapper.WaterLevelDataMapper;
import com.valdanix.dto.MessageDataDTO;
import com.valdanix.dto.WaterLevelResponseDTO;
import com.valdanix.service.WaterLevelDataService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.assertj.core.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 水位数据
 * </p>
 */
@Service
public class WaterLevelDataServiceImpl extends ServiceImpl<WaterLevelDataMapper, WaterLevelData> implements WaterLevelDataService {


    private static Logger logger = LoggerFactory.getLogger(WaterLevelDataServiceImpl.class);
    /**
     * 使用redis存放水位实时数据
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 消费水位历史数据
     * @param message 消息实体
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='water_level_his'")
    public void hisDataConsume(@Payload MessageDataDTO message){
        if(message==null){
            logger.error("接受消息为空！");
            return;
        }
        // The JSON string carried inside the message is bound to the response DTO by field name.
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        WaterLevelResponseDTO data = jsonData.toJavaObject(WaterLevelResponseDTO.class);
        // History messages without a station code are dropped, as on the real-time path below.
        if(data.getSTCD()==null){
            return;
        }
        WaterLevelData waterLevelData = new WaterLevelData();

        waterLevelData.setSiteCode(data.getSTCD());
        waterLevelData.setSiteName(data.getSTNM());
        // A null VAL is stored as 0, and any present number is widened to double.
        waterLevelData.setValue(data.getVAL()==null?0:data.getVAL().doubleValue());
        // A null or empty TM uses the consumption time. A non-empty TM must be exactly "yyyy-MM-dd
        // HH:mm:ss", otherwise parse throws and the row is not inserted.
        if(Strings.isNullOrEmpty(data.getTM())){
            waterLevelData.setDateTimestamp(LocalDateTime.now());
        }else{
            //时间解析
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime localDateTime = LocalDateTime.parse(data.getTM(),df);
            waterLevelData.setDateTimestamp(localDateTime);
        }
        //插入数据库
        baseMapper.insert(waterLevelData);


    }

    /**
     * 消费水位实时数据
     * @param message 消息实体
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='water_level_real'")
    public void realDataConsume(@Payload MessageDataDTO message){
        if(message==null){
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        WaterLevelResponseDTO data = jsonData.toJavaObject(WaterLevelResponseDTO.class);
        // As on the history path, the station code forms the Redis key, so a reading without one
        // is discarded.
        if(data.getSTCD()==null){
            return;
        }
        WaterLevelData waterLevelData = new WaterLevelData();

        waterLevelData.setSiteCode(data.getSTCD());
        waterLevelData.setSiteName(data.getSTNM());
        waterLevelData.setValue(data.getVAL()==null?0:data.getVAL().doubleValue());
        // Time handling matches the history path. A parse failure here leaves the cache holding
        // the previous reading for that station.
        if(Strings.isNullOrEmpty(data.getTM())){
            waterLevelData.setDateTimestamp(LocalDateTime.now());
        }else{
            //时间解析
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime localDateTime = LocalDateTime.parse(data.getTM(),df);
            waterLevelData.setDateTimestamp(localDateTime);
        }

        //插入redis缓存中!
        redisTemplate.opsForValue().set(RedisKeyConstant.WATER_LEVEL_REAL_DATA+data.getSTCD(),waterLevelData);
    }

    /**
     * 查询实时数据
     * @param code 站点code
     * @return 实时数据
     */
    @Override
    public WaterLevelData realTimeData(String code) {
        // Returns the latest cached reading for exactly this code, or null when none has been
        // received.
        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.WATER_LEVEL_REAL_DATA+code);
        if(redisData!=null){
            return (WaterLevelData) redisData;
        }
        //否则返回空
        return null;
    }

    /**
     * 查询当天的历史数据
     * @param code 站点code
     * @return 历史数据
     */
    @Override
    public List<WaterLevelData> hisViewData(String code) {
        //当天的时间范围
        LocalDateTime begin = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0);
        // Today's window runs from midnight to the last nanosecond before the next midnight, e.g.
        // 00:00:00 to 23:59:59.999999999, in server local time.
        LocalDateTime end = begin.plusDays(1).minusNanos(1);
        return baseMapper.findAllByCodeAndTime(code,begin,end);
    }


}
