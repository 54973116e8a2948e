/*
 * Consumes manhole water-level messages and answers queries over the stored readings. consume
 * fetches device data from the basic-info API once per message. For each reading it converts the
 * level using the device's surface height and well depth, inserts a row and caches the latest
 * reading per IMEI in Redis without expiry. realTimeData reads that cache. The history methods
 * query the table over a fixed daily window, a given range for one IMEI, or a range across all
 * devices.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.ManHoleDataDTO;
import com.valdanix.dts.common.dto.ManHoleInnerData;
import com.valdanix.dts.common.dto.ManHoleInnerService;
import com.valdanix.dts.common.dto.ManHoleWaterLevelDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.xihu.basicinfo.api.ManHoleApi;
import com.valdanix.xihu.basicinfo.api.ManHoleWatDeviceApi;
import com.valdanix.xihu.basicinfo.dto.manhole.ManHoleWatDeviceDTO;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.ManHoleData;
import com.valdanix.xihudatastore.dao.mapper.ManHoleDataMapper;
import com.valdanix.xihudatastore.service.ManHoleDataService;
import com.valdanix.xihudatastore.utils.DoubleUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class ManHoleDataServiceImpl extends ServiceImpl<ManHoleDataMapper, ManHoleData> implements ManHoleDataService {
    private static Logger logger = LoggerFactory.getLogger(ManHoleDataServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;
    @Resource
    private ManHoleWatDeviceApi manHoleWatDeviceApi;
    @Resource
    private ManHoleApi manHoleApi;


    @StreamListener(value = "input", condition = "headers['flag']=='manhole_water_level'")
    public void consume(@Payload MessageDataDTO message) {
        if (message==null) {
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());

        ManHoleWaterLevelDTO manHoleWaterLevelDTO = jsonData.toJavaObject(ManHoleWaterLevelDTO.class);
        String deviceId = manHoleWaterLevelDTO.getDeviceId();
        String gatewayId = manHoleWaterLevelDTO.getGatewayId();
        List<ManHoleInnerService> serviceList = manHoleWaterLevelDTO.getServices();
        if (!CollectionUtils.isEmpty(serviceList)) {
            // Stays null when the API returns nothing, and then every reading keeps its raw level
            // as the converted level.
            Map<String, ManHoleWatDeviceDTO> manholeWatDeviceMap = null;
            Result<List<ManHoleWatDeviceDTO>> list = manHoleWatDeviceApi.findList();
            if (list != null && !CollectionUtils.isEmpty(list.getData())) {
                // Devices without an IMEI are dropped, and for a duplicate IMEI the first device
                // wins.
                manholeWatDeviceMap = list.getData().stream().filter(f -> f.getImei() != null)
                        .collect(Collectors.toMap(ManHoleWatDeviceDTO::getImei, t -> t, (t1, t2) -> t1));
            }
            for (ManHoleInnerService service : serviceList) {
                logger.info("开始处理窨井实时数据");
                ManHoleData manHoleData = new ManHoleData();
                ManHoleInnerData data = service.getData();
                BeanUtils.copyProperties(data, manHoleData);
                try {
                    // An empty level leaves the converted level unset, but the row is still
                    // inserted and cached.
                    if (!StringUtils.isEmpty(data.getWaterLevel())) {
                        Double waterLevel = DoubleUtils.fixNumber(data.getWaterLevel(), 2);
                        // Readings above 1e12 are skipped entirely: they are logged, with no
                        // insert and no cache update.
                        if (waterLevel > 1000000000000d) {
                            logger.info("waterLevel:" + waterLevel);
                            continue;
                        } else {
                            if (manholeWatDeviceMap != null && data.getImei() != null
                                    && manholeWatDeviceMap.containsKey(data.getImei())) {
                                Double surfH = manholeWatDeviceMap.get(data.getImei()).getSurfH();
                                Double wellDepth = manholeWatDeviceMap.get(data.getImei()).getWellDepth();
                                if (wellDepth != null && surfH != null) {
                                    // The converted level is surface height minus well depth plus
                                    // the level, so 5.0, 3.0 and 0.5 give 2.5 before fixNumber.
                                    Double convertedLevel = DoubleUtils.fixNumber(surfH - wellDepth + waterLevel, 2);
                                    manHoleData.setConvertedLevel(convertedLevel);
                                } else {
                                    manHoleData.setConvertedLevel(waterLevel);
                                }
                            } else {
                                manHoleData.setConvertedLevel(waterLevel);
                            }
                        }
                    }
                }catch (Exception e){
                    // A failure during conversion leaves the converted level unset, and the row is
                    // still stored.
                    logger.error(e.getMessage(),e);
                }
                manHoleData.setDeviceId(deviceId);
                manHoleData.setGatewayId(gatewayId);
                manHoleData.setServiceId(service.getServiceId());
                // The event time must be in yyyy-MM-dd HH:mm:ss form. A parse failure throws out
                // of consume and skips the remaining services.
                manHoleData.setEventTime(LocalDateTime.parse(data.getEventTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                logger.info("窨井实时数据准备插入");
                baseMapper.insert(manHoleData);
                // One key per IMEI holds the most recent reading, overwritten by each new one.
                redisTemplate.opsForValue().set(RedisKeyConstant.MAN_HOLE_REAL_DATA + manHoleData.getImei(), manHoleData);

            }
        }

    }

    @Override
    public ManHoleData realTimeData(String imei) {

        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.MAN_HOLE_REAL_DATA + imei);
        // Returns null when nothing is cached for the IMEI.
        if (redisData != null) {
            return (ManHoleData) redisData;
        }
        return null;
    }

    @Override
    public List<ManHoleData> hisViewData(String imei) {
        // Window runs from the latest 08:00 to 07:59:59 the next day; before 08:00 it starts at
        // 08:00 the day before.
        LocalDateTime begin = LocalDateTime.now().minusHours(8).withHour(8).withMinute(0).withSecond(0).withNano(0);
        // For example, at 07:30 subtracting 8 hours lands on the previous day, so begin is 08:00
        // that day. Dropping one nanosecond formats the end as 07:59:59.
        LocalDateTime end = begin.plusDays(1).minusNanos(1);
        return baseMapper.findAllByIMEIAndTime(imei, begin.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public List<ManHoleDataDTO> hisViewDataByTime(String code, LocalDateTime sTime, LocalDateTime eTime) {
        List<ManHoleDataDTO> retList = new ArrayList<>();
        // Uses the same mapper query as hisViewData, but with the caller's bounds, which must be
        // non-null.
        List<ManHoleData> dataList = baseMapper.findAllByIMEIAndTime(code, sTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), eTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        if (!CollectionUtils.isEmpty(dataList)) {
            logger.info("打印ime="+code+"的数据条数============="+dataList.size());
            for(ManHoleData d: dataList) {
                ManHoleDataDTO manHoleDataDTO = new ManHoleDataDTO();
                BeanUtils.copyProperties(d, manHoleDataDTO);
                retList.add(manHoleDataDTO);
            }
        } else {
            logger.info("打印ime="+code+"的数据条数============="+0);
        }
        return retList;
    }

    @Override
    public List<ManHoleData> hisViewByDefenseTime(LocalDateTime sTime,
                                                          LocalDateTime eTime) {
        // Both bounds are inclusive and cover every device. Here the LocalDateTime values are
        // passed directly instead of as formatted strings.
        return baseMapper.selectList(new LambdaQueryWrapper<ManHoleData>()
                .ge(ManHoleData::getEventTime,sTime)
                .le(ManHoleData::getEventTime,eTime));
    }
}
