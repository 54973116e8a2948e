/*
 * Consumes real-time GPS messages from the stream input and serves a merged live view of vehicles.
 * Each message is first stored as a GpsData row. If its plate matches a VehicleLocation, the
 * handler then sets that vehicle's online state and caches a combined snapshot in one Redis hash
 * keyed by plate. realDataList reads every vehicle from the database and the whole hash, and
 * returns the snapshots of the vehicles that have one.
 */
package com.valdanix.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.constant.RedisKeyConstant;
import com.valdanix.dao.entity.GpsData;
import com.valdanix.dao.entity.VehicleLocation;
import com.valdanix.dao.mapper.GpsDataMapper;
import com.valdanix.dao.mapper.VehicleLocationMapper;
import com.valdanix.dto.GpsRealDataDTO;
import com.valdanix.dto.MessageDataDTO;
import com.valdanix.dto.VehicleRealLocationDTO;
import com.valdanix.service.GpsDataService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class GpsDataServiceImpl extends ServiceImpl<GpsDataMapper, GpsData> implements GpsDataService {

    private static Logger logger = LoggerFactory.getLogger(GpsDataServiceImpl.class);


    @Resource
    private VehicleLocationMapper vehicleLocationMapper;
    /**
     * 使用redis存放GPS实时数据
     */
    @Autowired
    private RedisTemplate redisTemplate;


    /**
     * 消费GPS数据
     * @param message 消息实体
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='gps_real_time'")
    public void consume(@Payload MessageDataDTO message){
        if(message==null){
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        GpsRealDataDTO gpsRealDataDTO = jsonData.toJavaObject(GpsRealDataDTO.class);
        //插入数据到数据库中
        GpsData gpsData = new GpsData();
        BeanUtils.copyProperties(gpsRealDataDTO,gpsData);
        // The history row is written before the vehicle lookup, so a message for an unknown plate
        // is still stored.
        baseMapper.insert(gpsData);

        //根据车牌找到车辆
        VehicleLocation vehicleLocation = vehicleLocationMapper.findByCarCode(gpsRealDataDTO.getCarPlate());
        if(vehicleLocation!=null){


            //修改车辆在线状态
            Integer state = Integer.parseInt(gpsRealDataDTO.getState());
            // Any state above 3 marks the vehicle online: "5" gives 1, while "3" or "0" gives 0. A
            // non-numeric state makes parseInt throw after the GpsData row has already been
            // inserted.
            if(state>3){
                vehicleLocation.setOnlineState(1);
            }else{
                vehicleLocation.setOnlineState(0);
            }
            vehicleLocationMapper.updateById(vehicleLocation);

            //缓存数据加入redis
            VehicleRealLocationDTO realData = new VehicleRealLocationDTO();
            // Vehicle fields are copied first and GPS fields second, so where both share a
            // property name the GPS value wins in the cached snapshot.
            BeanUtils.copyProperties(vehicleLocation,realData);
            BeanUtils.copyProperties(gpsRealDataDTO,realData);
            //使用redis的哈希保存
            redisTemplate.opsForHash().put(RedisKeyConstant.GPS_REAL_DATA,gpsRealDataDTO.getCarPlate(),realData);
        }

    }

    /**
     * 获取车辆实时数据集合
     * @return 车辆集合
     */
    @Override
    public List<VehicleRealLocationDTO> realDataList() {
        //先从数据库中获取车辆
        List<VehicleLocation> vehicleList = vehicleLocationMapper.selectList(Wrappers.emptyWrapper());
        // 从redis中获取缓存数据
        Map<String,VehicleRealLocationDTO> realLocationMap = redisTemplate.opsForHash().entries(RedisKeyConstant.GPS_REAL_DATA);
        //合并相应数据,没有缓存数据的车辆被排除
        List<VehicleRealLocationDTO> result = Lists.newArrayList();
        // Result order follows the database list. Vehicles with no cached snapshot are left out,
        // and cached entries for vehicles not in the table are never returned.
        for(VehicleLocation vehicle:vehicleList){
            // The hash was filled with plates as field keys, so a snapshot is found only when the
            // vehicle's code equals the plate it was stored under.
            VehicleRealLocationDTO temp = realLocationMap.get(vehicle.getCode());
            if(temp!=null){
                result.add(temp);
            }
        }
        return result;
    }


}
