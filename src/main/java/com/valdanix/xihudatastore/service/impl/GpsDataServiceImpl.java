/*
 * Consumes GPS real-time messages and answers vehicle position queries. consume stores each
 * reading as a history row. For vehicles known to the vehicle table it also updates their online
 * state and caches the merged position in a Redis hash keyed by plate. realDataList joins the
 * vehicle table with that hash. hisViewDataByTime passes a formatted time range to the mapper.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.GpsRealDataDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.VehicleRealLocationDTO;
import com.valdanix.xihudatastore.dao.entity.GpsData;
import com.valdanix.xihudatastore.dao.entity.VehicleLocation;
import com.valdanix.xihudatastore.dao.mapper.GpsDataMapper;
import com.valdanix.xihudatastore.dao.mapper.VehicleLocationMapper;
import com.valdanix.xihudatastore.service.GpsDataService;
import com.valdanix.xihudatastore.utils.CarUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;

@Service
public class GpsDataServiceImpl extends ServiceImpl<GpsDataMapper, GpsData> implements GpsDataService {
    private static Logger logger = LoggerFactory.getLogger(GpsDataServiceImpl.class);

    @Resource
    private VehicleLocationMapper vehicleLocationMapper;
    @Autowired
    private RedisTemplate redisTemplate;
    /**
     * Matches every non-digit character, and is used to strip plates that fail the plate check.
     */
    private static final String regEx = "[^0-9]";
    @Resource
    private GpsDataMapper gpsDataMapper;

    @StreamListener(value = "input", condition = "headers['flag']=='gps_real_time'")
    public void consume(@Payload MessageDataDTO message) {
        if (message==null) {
            logger.error("接受消息为空！");
            return;
        }

        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());

        GpsRealDataDTO gpsRealDataDTO = jsonData.toJavaObject(GpsRealDataDTO.class);

        GpsData gpsData = new GpsData();

        BeanUtils.copyProperties(gpsRealDataDTO,gpsData);
        // The time must be in yyyy-MM-dd HH:mm:ss form. Otherwise parsing throws and nothing is
        // stored for the message.
        gpsData.setTime(LocalDateTime.parse(gpsRealDataDTO.getTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        if(StringUtils.isNotEmpty(gpsData.getCarPlate())){
            // When the plate fails CarUtils' check, every non-digit is removed, so AB12C3 becomes
            // 123. The DTO gets the same value so that the Redis field matches the stored row.
            if(!CarUtils.judgeCarNumber(gpsData.getCarPlate())){
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(gpsData.getCarPlate());
                gpsData.setCarPlate(m.replaceAll("").trim());
                gpsRealDataDTO.setCarPlate(gpsData.getCarPlate());
            }
        }

        // The history row is inserted before the vehicle lookup, so readings from vehicles missing
        // from the vehicle table are still kept.
        baseMapper.insert(gpsData);

        //获取车辆最新数据入库
        VehicleLocation  vehicleLocation = vehicleLocationMapper.findByCarCode(gpsData.getCarPlate());
        if(vehicleLocation!=null){
            //判断车辆是否在线
            Integer state =  Integer.parseInt(gpsRealDataDTO.getState());
            if(state > 3 ){
                vehicleLocation.setOnlineState(1);
            }else {
                vehicleLocation.setOnlineState(0);
            }
            vehicleLocationMapper.updateById(vehicleLocation);

            VehicleRealLocationDTO realData = new VehicleRealLocationDTO();
            BeanUtils.copyProperties(vehicleLocation,realData);
            // This second copy overwrites any property shared with the vehicle row by the GPS
            // DTO's value.
            BeanUtils.copyProperties(gpsRealDataDTO,realData);
            //实时位置存入redis
            redisTemplate.opsForHash().put(RedisKeyConstant.GPS_REAL_DATA,gpsRealDataDTO.getCarPlate(),realData);
        }
    }

    @Override
    public List<VehicleRealLocationDTO> realDataList(Integer isOnline) {
        List<VehicleLocation> vehicleList = null;
        // A null filter returns every vehicle. Otherwise only vehicles with that online state are
        // returned.
        if(isOnline != null){
            vehicleList = vehicleLocationMapper.selectList(
                    new LambdaQueryWrapper<VehicleLocation>().eq(VehicleLocation::getOnlineState,isOnline));
        }else{
            vehicleList = vehicleLocationMapper.selectList(null);
        }
        Map<String,VehicleRealLocationDTO> realLocationMap = redisTemplate.opsForHash().entries(RedisKeyConstant.GPS_REAL_DATA);
        List<VehicleRealLocationDTO> result = Lists.newArrayList();
        for(VehicleLocation vehicle : vehicleList){
            // Vehicle codes are matched against the hash fields, which are plates. Vehicles
            // without a cached position are left out of the result.
            VehicleRealLocationDTO temp = realLocationMap.get(vehicle.getCode());
            if(temp != null){
                result.add(temp);
                // The online state comes from the database row and replaces the value held in the
                // cache.
                temp.setOnlineState(vehicle.getOnlineState());
            }
        }
        return  result;
    }



    @Override
    public List<GpsData> hisViewDataByTime(String code, LocalDateTime sTime, LocalDateTime eTime) {

        // Both bounds must be non-null. They are formatted as yyyy-MM-dd HH:mm:ss strings for the
        // mapper.
        return gpsDataMapper.hisViewDataByTime(code, sTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), eTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }
}
