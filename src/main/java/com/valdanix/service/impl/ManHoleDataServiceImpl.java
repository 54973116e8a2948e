/*
 * Consumes manhole water-level messages and turns each one into database rows. A message carries
 * one device id and one gateway id plus a list of service entries. Every entry becomes its own
 * ManHoleData row, holding that entry's data fields tagged with the shared ids and the entry's
 * service id.
 */
package com.valdanix.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dao.entity.ManHoleData;
import com.valdanix.dao.mapper.ManHoleDataMapper;
import com.valdanix.dto.ManHoleInnerData;
import com.valdanix.dto.ManHoleInnerService;
import com.valdanix.dto.ManHoleWaterLevelDTO;
import com.valdanix.dto.MessageDataDTO;
import com.valdanix.service.ManHoleDataService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 井下数据消费服务
 * </p>
 */
@Service
public class ManHoleDataServiceImpl extends ServiceImpl<ManHoleDataMapper, ManHoleData> implements ManHoleDataService {


    private static Logger logger = LoggerFactory.getLogger(ManHoleDataServiceImpl.class);


    /**
     * 井下水位数据处理
     * @param message 消息
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='manhole_water_level'")
    public void consume(@Payload MessageDataDTO message){
        if(message==null){
            logger.error("接受消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        ManHoleWaterLevelDTO manHoleWaterLevelDTO = jsonData.toJavaObject(ManHoleWaterLevelDTO.class);

        String deviceId = manHoleWaterLevelDTO.getDeviceId();

        String gatewayId = manHoleWaterLevelDTO.getGatewayId();

        List<ManHoleInnerService> serviceList = manHoleWaterLevelDTO.getServices();

        // There is one insert per service entry: two entries give two rows with the same device
        // and gateway id, and an empty list inserts nothing.
        for(ManHoleInnerService service:serviceList){
            ManHoleData manHoleData = new ManHoleData();

            ManHoleInnerData data = service.getData();

            // The copy runs before the ids are set, so the device, gateway and service ids set
            // below override any same-named properties from the data block.
            BeanUtils.copyProperties(data,manHoleData);

            //额外加上一些关联信息
            manHoleData.setDeviceId(deviceId);
            manHoleData.setGatewayId(gatewayId);
            manHoleData.setServiceId(service.getServiceId());
            //插入数据库!
            baseMapper.insert(manHoleData);

        }

    }

}
