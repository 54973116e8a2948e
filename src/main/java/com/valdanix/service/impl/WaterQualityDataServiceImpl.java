/*
 * Consumes water-quality messages and serves station readings. History messages are matched to a
 * known station by site id and stored as WaterQualityData rows carrying the station's own id, code
 * and name. Real-time messages store the raw DTO in Redis under the prefix plus site id, replacing
 * the previous one. realTimeData converts that cached DTO into the entity shape on read, and
 * hisViewData fetches one station's rows for the current day.
 */
package com.valdanix.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.constant.RedisKeyConstant;
import com.valdanix.dao.entity.WaterQualityData;
import com.valdanix.dao.entity.WaterQualityStation;
import com.valdanix.dao.mapper.WaterQualityDataMapper;
import com.valdanix.dao.mapper.WaterQualityStationMapper;
import com.valdanix.dto.MessageDataDTO;
import com.valdanix.dto.WaterQualityDataDTO;
import com.valdanix.service.WaterQualityDataService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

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
 * 水质数据
 * </p>
 *
 */
@Service
public class WaterQualityDataServiceImpl extends ServiceImpl<WaterQualityDataMapper, WaterQualityData> implements WaterQualityDataService {


    private static Logger logger = LoggerFactory.getLogger(WaterQualityDataServiceImpl.class);

    @Resource
    private WaterQualityStationMapper stationMapper;

    /**
     * 使用redis存放水质站点实时数据
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 消费水质历史数据
     * @param message 消息实体
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='water_quality_his'")
    public void hisDataConsume(@Payload MessageDataDTO message){
        if(message==null){
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        WaterQualityDataDTO data = jsonData.toJavaObject(WaterQualityDataDTO.class);
        // The site id is compared as a string, and a message without one makes toString throw
        // before any lookup.
        WaterQualityStation station = stationMapper.findAllBySiteId(data.getSiteId().toString());
        if(station==null){
            logger.warn("水质站点不存在,code:"+data.getSiteId());
            return;
        }

        WaterQualityData waterQualityData = new WaterQualityData();
        // Site fields come from the station record rather than the message, so the row carries the
        // station's own id, code and name.
        waterQualityData.setSiteId(station.getId());
        waterQualityData.setSiteCode(station.getSiteCode());
        waterQualityData.setSiteName(station.getSiteName());
        waterQualityData.setCod(data.getCOD());
        waterQualityData.setDdl(data.getDDL());
        waterQualityData.setNd(data.getND());
        waterQualityData.setPh(data.getPH());
        waterQualityData.setRjy(data.getRJY());
        waterQualityData.setTemp(data.getTemp());
        waterQualityData.setZd(data.getZD());
        waterQualityData.setZl(data.getZL());
        //时间解析
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Unlike the rain and water-level handlers, there is no fallback to the current time. The
        // timestamp must be exactly "yyyy-MM-dd HH:mm:ss", otherwise parse throws and nothing is
        // inserted.
        LocalDateTime localDateTime = LocalDateTime.parse(data.getTimeStamp(),df);
        waterQualityData.setTimeStamp(localDateTime);

        //插入数据库
        baseMapper.insert(waterQualityData);
    }

    /**
     * 消费水质实时数据
     * @param message 消息实体
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='water_quality_real'")
    public void realDataConsume(@Payload MessageDataDTO message){
        if(message==null){
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        // No station check or conversion happens here: the DTO is cached as it arrives and
        // converted only when read.
        WaterQualityDataDTO data = jsonData.toJavaObject(WaterQualityDataDTO.class);
        //插入redis缓存中!
        redisTemplate.opsForValue().set(RedisKeyConstant.STATION_REAL_DATA+data.getSiteId(),data);
    }

    /**
     * 查询实时数据
     * @param code 站点id
     * @return 实时数据
     */
    @Override
    public WaterQualityData realTimeData(String code) {
        // The code must equal the string form of the siteId used when caching, since the key is
        // built by concatenation in both places.
        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.STATION_REAL_DATA+code);
        if(redisData!=null){
            WaterQualityDataDTO temp = (WaterQualityDataDTO) redisData;

            WaterQualityData result = new WaterQualityData();
            // Here the site id is the message's stationObjectid and the site code is its siteId,
            // whereas the history path takes both from the station table.
            result.setSiteId(temp.getStationObjectid());
            result.setSiteCode(temp.getSiteId().toString());
            result.setSiteName(temp.getSiteName());
            result.setZl(temp.getZL());
            result.setZd(temp.getZD());
            result.setTemp(temp.getTemp());
            result.setRjy(temp.getRJY());
            result.setPh(temp.getPH());
            result.setNd(temp.getND());
            result.setDdl(temp.getDDL());
            result.setCod(temp.getCOD());
            //时间解析
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // The cached timestamp is parsed on each read, so a malformed value throws here rather
            // than at consume time.
            result.setTimeStamp(LocalDateTime.parse(temp.getTimeStamp(),df));

            return result;
        }
        //否则返回空
        return null;

    }

    /**
     * 查询当天的历史数据
     * @param code 站点id
     * @return 历史数据
     */
    @Override
    public List<WaterQualityData> hisViewData(String code) {
        //当天的时间范围
        LocalDateTime begin = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0);
        // Today's window runs from midnight to one nanosecond before the next midnight, in server
        // local time.
        LocalDateTime end = begin.plusDays(1).minusNanos(1);
        return baseMapper.findAllByCodeAndTime(code,begin,end);
    }


}
