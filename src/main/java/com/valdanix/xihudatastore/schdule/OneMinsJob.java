/*
 * Every minute, copies the latest gate-pump station, sluice gate and pump readings, cached in
 * Redis as JSON, into their database tables. doJob first handles the configured station codes,
 * inserting each station record and its gate 1 record. It then calls saveToDb for a fixed list of
 * stations with their pump counts. saveToDb reads pumps 1 to n, fills in the total current with
 * setAllPower and inserts each row. Insert failures are logged per row and do not stop the run.
 */
package com.valdanix.xihudatastore.schdule;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.PumpDataDTO;
import com.valdanix.dts.common.dto.StaSluiceGateDataDTO;
import com.valdanix.dts.common.dto.StationDataDTO;
import com.valdanix.dts.common.enums.StationEnum;
import com.valdanix.xihudatastore.dao.entity.PumpData;
import com.valdanix.xihudatastore.dao.entity.StaSluiceGateData;
import com.valdanix.xihudatastore.dao.entity.StationData;
import com.valdanix.xihudatastore.dao.mapper.PumpDataMapper;
import com.valdanix.xihudatastore.dao.mapper.StaSluiceGateDataMapper;
import com.valdanix.xihudatastore.dao.mapper.StationDataMapper;

import java.time.LocalDateTime;
import java.util.List;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class OneMinsJob {
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private StationDataMapper stationDataMapper;
    @Autowired
    private PumpDataMapper pumpDataMapper;
    /**
     * A comma-separated list of station codes. The empty default makes the station loop do
     * nothing.
     */
    @Value("${pumpstation.database-code:}")
    private String pumpStationCode;
    @Autowired
    private StaSluiceGateDataMapper staSluiceGateDataMapper;

    private static Logger logger = LoggerFactory.getLogger(OneMinsJob.class);

    /**
     * Fires at second 0 of every minute.
     */
    @Scheduled(cron = "0 0/1 * * * ?")
    public void doJob(){
        logger.info("开始执行闸泵站数据存储任务");


        // The current time cut to the whole minute, for example 10:05:37.2 becomes 10:05:00. It is
        // passed to each saveToDb call.
        LocalDateTime time = LocalDateTime.now().withSecond(0).withNano(0);

        List<String> pumpStationCodeList = Lists.newArrayList();
        if(!StringUtils.isEmpty(pumpStationCode)) {
            // Codes are split on commas without trimming, so "A, B" yields the code " B" with a
            // leading space, and that space becomes part of the Redis key.
            String[] pumpStationCodeArray = pumpStationCode.split(",");
            pumpStationCodeList = Lists.newArrayList(pumpStationCodeArray);
        }
        //把泵站的基本信息存入数据库
        //把闸门基本信息存入数据库
        for(int i = 0; i < pumpStationCodeList.size(); i++) {
            // A missing key is skipped without a log line. A value that parses to null is logged.
            Object stationO = redisTemplate.opsForValue()
                    .get(RedisKeyConstant.GATE_PUMP_STATION_DATA + pumpStationCodeList.get(i));
            if (stationO != null) {
                String stationStr = (String) stationO;
                StationDataDTO station = JSONObject.parseObject(stationStr, StationDataDTO.class);
                if (station == null) {
                    logger.info("未从redis中获取到改数据：{}", RedisKeyConstant.GATE_PUMP_STATION_DATA + pumpStationCodeList.get(i));
                } else {

                    StationData stationData = new StationData();
                    // time is left out of the bulk copy and set through its own setter.
                    BeanUtils.copyProperties(station, stationData, "time");
                    stationData.setTime(station.getTime());

                    // Each insert has its own try, so a failing row is logged and the gate lookup
                    // and the later stations still run.
                    try {
                        stationDataMapper.insert(stationData);
                        logger.info("闸站数据保存成功：{}", pumpStationCodeList.get(i));
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                        logger.error("闸泵站点存入数据库失败");
                    }

                    //判断当前闸站有无绑定闸 有的话就直接从redis里面取闸的数据
                    // 存入数据到闸门数据表中

                    Object sluiceGateO = redisTemplate.opsForValue()
                            .get(RedisKeyConstant.GATE_PUMP_STATION_DATA + pumpStationCodeList.get(i) + RedisKeyConstant.GATE_PUMP_STATION_SULICE_GATE_DATA + "1");
                    // Only gate 1 is read. Its key is the station key, then the gate suffix
                    // constant, then "1".
                    StaSluiceGateDataDTO sluiceGateDataDTO = null;
                    if (sluiceGateO != null) {
                        String sluiceGateStr = (String) sluiceGateO;
                        sluiceGateDataDTO = JSONObject.parseObject(sluiceGateStr, StaSluiceGateDataDTO.class);
                    }
                    if (sluiceGateDataDTO != null) {
                        StaSluiceGateData staSluiceGateData = new StaSluiceGateData();
                        BeanUtils.copyProperties(sluiceGateDataDTO, staSluiceGateData);
                        staSluiceGateData.setCollectTime(sluiceGateDataDTO.getCollectTime());
                        try {
                            staSluiceGateDataMapper.insert(staSluiceGateData);
                        } catch (Exception e) {
                            logger.error(e.getMessage(), e);
                        }
                    }
                }
            }
        }

        // 把泵的基本对象从缓存中获取到
        // 将此信息存入数据库中
        saveToDb(3, StationEnum.BZQ.getCode(), time);
        // As in the BZQ call above, the first argument is the pump count. XHH with 5 reads the
        // keys ending in 1 to 5, and a missing pump key is skipped.
        saveToDb(2, StationEnum.YGL.getCode(), time);
        saveToDb(5, StationEnum.XHH.getCode(), time);
        saveToDb(2, StationEnum.XSL.getCode(), time);
        saveToDb(4, StationEnum.YLH.getCode(), time);
        saveToDb(2, StationEnum.BBL.getCode(), time);
        saveToDb(3, StationEnum.BSD.getCode(), time);
        saveToDb(3, StationEnum.BZB.getCode(), time);
        saveToDb(2, StationEnum.DCH.getCode(), time);
        saveToDb(2, StationEnum.HXL.getCode(), time);
        saveToDb(2, StationEnum.LJL.getCode(), time);
        saveToDb(3, StationEnum.YJWK.getCode(), time);

    }

    /**
     *@MethodName: setAllPower
     *@Description: 将泵的三相电流值相加为总电流值
     * @Param: [pumpData]
     * @Return: void
     */
    public void setAllPower(PumpDataDTO pumpData){
        // If all three phase strings are empty, totalCurrent keeps its old value. Otherwise an
        // empty phase counts as 0, so "10.5", "" and "9" give 19.5. A non-numeric phase throws
        // NumberFormatException, which saveToDb does not catch, so the remaining pumps and
        // stations of that run are skipped.
        if(!StringUtils.isEmpty(pumpData.getAPhaseCurrent()) ||
                !StringUtils.isEmpty(pumpData.getBPhaseCurrent()) ||
                !StringUtils.isEmpty(pumpData.getCPhaseCurrent())) {
            Double aPhaseCurrent =0d;
            Double bPhaseCurrent =0d;
            Double cPhaseCurrent =0d;

            if(!StringUtils.isEmpty(pumpData.getAPhaseCurrent())){
                 aPhaseCurrent = Double.parseDouble(pumpData.getAPhaseCurrent());
            }
            if(!StringUtils.isEmpty(pumpData.getBPhaseCurrent())){
                 bPhaseCurrent = Double.parseDouble(pumpData.getBPhaseCurrent());
            }
            if(!StringUtils.isEmpty(pumpData.getCPhaseCurrent())){
                 cPhaseCurrent = Double.parseDouble(pumpData.getCPhaseCurrent());
            }

            Double totalPhaseCurrent = aPhaseCurrent + bPhaseCurrent + cPhaseCurrent;
            // String.valueOf on a Double always gives a decimal form, for example "19.0" rather
            // than "19".
            pumpData.setTotalCurrent(String.valueOf(totalPhaseCurrent));
        }

    }

    /**
     * Each key joins the station key prefix, the station code and the pump number with no
     * separator, so pump 10 of a code gives code followed by "10".
     */
    public void saveToDb(int numPump, String stationCode, LocalDateTime time){
        for(int i = 1; i <= numPump; i++){
             Object pumpDataO = redisTemplate.opsForValue()
                    .get(RedisKeyConstant.GATE_PUMP_STATION_DATA + stationCode + i);
             if (pumpDataO != null){
                 String pumpDataStr = (String)pumpDataO;
                 logger.info(RedisKeyConstant.GATE_PUMP_STATION_DATA + stationCode + i);
                 PumpDataDTO pumpData = JSONObject.parseObject(pumpDataStr, PumpDataDTO.class);
                 if(pumpData == null ){
                     logger.info("未从redis中获取到改数据：{}", RedisKeyConstant.GATE_PUMP_STATION_DATA + stationCode + i);
                 } else {
                    // 计算总电流
                         setAllPower(pumpData);
                         PumpData pumpDataEntity = new PumpData();
                         // time is left out of the copy and set by its own setter. This runs after
                         // setAllPower has written the total current into the DTO.
                         BeanUtils.copyProperties(pumpData, pumpDataEntity, "time");

                         pumpDataEntity.setTime(pumpData.getTime());
                         // Only the insert is timed and guarded. A failure is logged with the
                         // station code and the loop moves on to the next pump.
                         try {
                             long now = System.currentTimeMillis();
                             pumpDataMapper.insert(pumpDataEntity);
                             logger.info("xxxxxxxxxxxxxxxx，timeMill:"+ (System.currentTimeMillis() - now));
                         } catch (Exception e){
                             logger.error(e.getMessage());
                             logger.error(stationCode + "闸泵站泵数据存入数据库失败");
                         }
                 }
             }
        }
    }
}
