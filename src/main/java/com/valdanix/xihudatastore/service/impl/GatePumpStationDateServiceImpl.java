/*
 * Receives gate and pump station messages and caches their latest state in Redis, and rebuilds
 * station snapshots from that cache for queries. realDataConsume writes three kinds of keys, each
 * expiring after 70 seconds: one per station, one per pump and one per sluice gate. realTimeData
 * chooses which station codes to read, either the single code it is given or the configured list.
 * gatePumpStation then reads one station's keys and appends one snapshot to the caller's list.
 * deleteRedisStation removes pump keys by the same numbered scheme that gatePumpStation reads.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.GatePumpRealDataDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PumpDataDTO;
import com.valdanix.dts.common.dto.StaSluiceGateDataDTO;
import com.valdanix.dts.common.dto.StationDataDTO;
import com.valdanix.dts.common.enums.StationEnum;
import com.valdanix.xihudatastore.dao.entity.GatePumpStationData;
import com.valdanix.xihudatastore.dao.entity.PumpData;
import com.valdanix.xihudatastore.dao.entity.StationData;
import com.valdanix.xihudatastore.dao.mapper.GatePumpStationDateMapper;
import com.valdanix.xihudatastore.service.GatePumpStationDateService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class GatePumpStationDateServiceImpl extends ServiceImpl<GatePumpStationDateMapper, GatePumpStationData> implements GatePumpStationDateService {
    private static Logger logger = LoggerFactory.getLogger(GatePumpStationDateServiceImpl.class);

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Defaults to empty. Holds station codes separated by commas, so a value with two codes gives
     * realTimeData two stations to read when no code is passed.
     */
    @Value("${pumpstation.database-code:}")
    private String pumpStationCode;
    /**
     * 闸泵站实时数据消费
     */
    @StreamListener(value = "input", condition = "headers['flag']=='gate_pump_station_data'")
    public void realDataConsume(@Payload MessageDataDTO message) {
        if (message==null) {
            logger.error("接受消息为空！");
            return;
        }

        // Any exception ends processing of the whole message and is logged with its cause;
        // stations written before the failure stay in Redis.
        try {
            // Each array element is one station together with its pumps and gates.
            List<GatePumpRealDataDTO> gatePumpRealDataDTOS =  JSONArray.parseArray(message.getJsonData(),GatePumpRealDataDTO.class);

            for(GatePumpRealDataDTO gatePumpRealDataDTO : gatePumpRealDataDTOS) {
                // The station DTO must be present, because it is dereferenced here and on every
                // later step for this element.
                logger.info("站点："+gatePumpRealDataDTO.getStationDataDTO().getCode());


                // pumpActive counts the pumps that carry a time, and timeActive keeps the time of
                // the last such pump in list order.
                int pumpActive = 0;
                LocalDateTime timeActive = null;

                List<PumpDataDTO> pumpDataDTOList  = gatePumpRealDataDTO.getPumpDataDTOList();
                // The pump list must be non-null. Pumps without a time are neither cached nor
                // counted.
                for(PumpDataDTO pumpDataDTO : pumpDataDTOList) {
                    LocalDateTime time=pumpDataDTO.getTime();
                    if (time!=null){
                        pumpActive++;
                        timeActive = time;
                        // The key is the prefix, the station code and the pump id joined with no
                        // separator. gatePumpStation reads pumps back as code plus 1..n, so pump
                        // ids must be those numbers. After 70 seconds without a new message the
                        // entry disappears.
                        redisTemplate.opsForValue().set(RedisKeyConstant.GATE_PUMP_STATION_DATA + pumpDataDTO.getStationCode() + pumpDataDTO.getPumpId(), JSON.toJSONString(pumpDataDTO), 70, TimeUnit.SECONDS);
                    }
                }
                // If pumps have times t1, null and t3, pumpActive is 2 and the station time
                // becomes t3, replacing any time the station DTO carried.
                if (pumpActive!=0){
                    gatePumpRealDataDTO.getStationDataDTO().setTime(timeActive);
                }
                // A station is cached only when it has a time, either its own or one taken from a
                // pump.
                if (gatePumpRealDataDTO.getStationDataDTO().getTime()!=null){
                    redisTemplate.opsForValue().set(RedisKeyConstant.GATE_PUMP_STATION_DATA + gatePumpRealDataDTO.getStationDataDTO().getCode(), JSON.toJSONString(gatePumpRealDataDTO.getStationDataDTO()), 70, TimeUnit.SECONDS);
                }
                if(!CollectionUtils.isEmpty(gatePumpRealDataDTO.getStaSluiceGateDataDTOList())) {
                    for(StaSluiceGateDataDTO staSluiceGateDataDTO :gatePumpRealDataDTO.getStaSluiceGateDataDTOList()){
                        // The key is the prefix, the station code, the gate marker and the gate
                        // code.
                        redisTemplate.opsForValue().set(RedisKeyConstant.GATE_PUMP_STATION_DATA + gatePumpRealDataDTO.getStationDataDTO().getCode() + RedisKeyConstant.GATE_PUMP_STATION_SULICE_GATE_DATA+ staSluiceGateDataDTO.getSluiceGateCode(), JSON.toJSONString(staSluiceGateDataDTO), 70, TimeUnit.SECONDS);
                    }
                }
                logger.info("闸泵站数据存入redis成功。");

            }

        }catch (Exception e){
            logger.error("闸泵站数据存入redis失败", e);
        }




    }

    @Override
    public List<GatePumpRealDataDTO> realTimeData(String code) {
        List<GatePumpRealDataDTO> gatePumpRealDataDTOS = Lists.newArrayList();

        List<String> pumpStationCodeList = Lists.newArrayList();
        // With an empty setting the list stays empty, so a call without a code returns an empty
        // list.
        if (!StringUtils.isEmpty(pumpStationCode)) {
            String[] pumpStationCodeArray = pumpStationCode.split(",");
            pumpStationCodeList = Lists.newArrayList(pumpStationCodeArray);
        }
        if (Strings.isNullOrEmpty(code)) {
            //未指定站点时，查询配置中所有泵站的实时数据
            for (int i = 0; i < pumpStationCodeList.size(); i++) {
                gatePumpStation(pumpStationCodeList.get(i),gatePumpRealDataDTOS);
            }
        } else {
            gatePumpStation(code,gatePumpRealDataDTOS);
        }

        return gatePumpRealDataDTOS;
    }

    /**
     * Appends at most one snapshot to the caller's list. A missing or expired Redis key yields an
     * object with default values instead of being skipped.
     */
    public void gatePumpStation(String code, List<GatePumpRealDataDTO> gatePumpRealDataDTOS){

        String stationStr = (String) redisTemplate.opsForValue().get(RedisKeyConstant.GATE_PUMP_STATION_DATA + code);

        StationData station =  JSONObject.parseObject(stationStr,StationData.class);
        // An absent or expired key reads as null, and the station then falls back to an empty
        // object.
        if(station == null) {
            station = new StationData();
        }
        StationDataDTO stationDataDTO = new StationDataDTO();
        BeanUtils.copyProperties(station,stationDataDTO);

        GatePumpRealDataDTO gatePumpRealDataDTO = new GatePumpRealDataDTO();
        gatePumpRealDataDTO.setStationDataDTO(stationDataDTO);

        List<PumpDataDTO> pumpDataDTOS = Lists.newArrayList();
        Integer numPump = StationEnum.getPumpNum(code);
        // A code that StationEnum does not know adds nothing: the method returns before appending,
        // which discards the station already read.
        if(numPump == null){
            return ;
        }

        // Reads pumps 1..numPump. For example, numPump 3 reads the code followed by 1, 2 and 3,
        // and adds one DTO per index whether or not its key exists.
        for(int i = 1; i <= numPump; i++){
            String pumpDataStr = (String) redisTemplate.opsForValue().get(RedisKeyConstant.GATE_PUMP_STATION_DATA + code+i);
            PumpData pumpData = JSONObject.parseObject(pumpDataStr,PumpData.class);
            if(pumpData == null){
                pumpData = new PumpData();
            }
            PumpDataDTO pumpDataDTO = new PumpDataDTO();
            BeanUtils.copyProperties(pumpData,pumpDataDTO);
            pumpDataDTOS.add(pumpDataDTO);
        }
        gatePumpRealDataDTO.setPumpDataDTOList(pumpDataDTOS);

        List<StaSluiceGateDataDTO> staSluiceGateDataDTOList = new ArrayList<>();
        gatePumpRealDataDTO.setStaSluiceGateDataDTOList(staSluiceGateDataDTOList);
        // Only the gate whose code is 1 is read; when it is absent the list holds one empty DTO,
        // as missing pumps do.
        String sluiceGateStr = (String) redisTemplate.opsForValue().get(RedisKeyConstant.GATE_PUMP_STATION_DATA + code+RedisKeyConstant.GATE_PUMP_STATION_SULICE_GATE_DATA+1);
        StaSluiceGateDataDTO sluiceGateDataDTO = JSONObject.parseObject(sluiceGateStr,StaSluiceGateDataDTO.class);
        if(sluiceGateDataDTO == null){
            sluiceGateDataDTO = new StaSluiceGateDataDTO();
        }

        staSluiceGateDataDTOList.add(sluiceGateDataDTO);

        gatePumpRealDataDTOS.add(gatePumpRealDataDTO);
    }

    /**
     * Deletes only the pump keys 1..numPum whose value parses to a non-null object. Station and
     * gate keys are left to expire.
     */
    public void deleteRedisStation(int numPum, String stationCode){

        for(int i = 1; i <= numPum; i++){
            String pumpDataStr = (String) redisTemplate.opsForValue().get(RedisKeyConstant.GATE_PUMP_STATION_DATA + stationCode+i);
            logger.info(RedisKeyConstant.GATE_PUMP_STATION_DATA + stationCode+i);
            PumpDataDTO pumpData = JSONObject.parseObject(pumpDataStr,PumpDataDTO.class);
            if(pumpData != null){
                redisTemplate.delete(RedisKeyConstant.GATE_PUMP_STATION_DATA + stationCode+i);
            }
        }

    }
}
