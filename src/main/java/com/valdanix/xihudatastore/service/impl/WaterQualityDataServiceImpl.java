/*
 * Stores and serves water-quality readings taken from a stream input, with the message kind chosen
 * by the 'flag' header. A historical reading is matched to a station and graded per factor through
 * FactorStandardApi. It is then compared with the last reading cached in Redis for that site to
 * get trend flags, inserted as a row, and cached as the new latest reading. A real-time reading is
 * only written to Redis, and realTimeData reads that entry back into an entity. The two history
 * queries read stored rows for a code within a time window. The history cache key,
 * STATION_HIS_DATA plus the message's site id, is both read and written by hisDataConsume, so its
 * value decides which later messages are stored.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.WaterQualityDataDTO;
import com.valdanix.xihu.basicinfo.api.FactorStandardApi;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.dto.WaterQualityDataResponseDTO;
import com.valdanix.xihudatastore.dao.entity.WaterQualityData;
import com.valdanix.xihudatastore.dao.entity.WaterQualityStation;
import com.valdanix.xihudatastore.dao.mapper.WaterQualityDataMapper;
import com.valdanix.xihudatastore.dao.mapper.WaterQualityStationMapper;
import com.valdanix.xihudatastore.service.WaterQualityDataService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description: 水质监测数据服务接口实现类
 **/
@Service
public class WaterQualityDataServiceImpl extends ServiceImpl<WaterQualityDataMapper, WaterQualityData> implements WaterQualityDataService {

    private static  Logger logger = LoggerFactory.getLogger(WaterQualityDataServiceImpl.class);
    @Resource
    private WaterQualityStationMapper stationMapper;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Remote grading lookup, called once for each present graded factor with the reading and a
     * fixed factor id: 1 for ph, 5 for rjy, 6 for cod, 7 for nd and 8 for zl.
     */
    @Resource
    private FactorStandardApi factorStandardApi;

    /**
     * Handles historical readings in order: parse, station lookup, grading, timestamp check
     * against the cache, insert, then cache update. A message whose timestamp is not later than
     * the cached one stops before the insert, so replayed or out-of-order messages leave no row.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='water_quality_his'")
    public void hisDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        // 1. 解析json对象
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        logger.info("WaterQualityDataServiceImpl hisDataConsume，messege ："+message.getJsonData());
        WaterQualityDataDTO data =  jsonData.toJavaObject(WaterQualityDataDTO.class);
        // 2. 判断 测站不空

        WaterQualityStation station = stationMapper.findAllBySiteId(data.getSiteId());
        // An unknown site id drops the message with nothing inserted or cached, so the cache never
        // holds a reading for it.
        if (station == null) {
            logger.warn("水质站点不存在,code:" + data.getSiteId());
            return;
        }
        // 3. 保存历史数据
        WaterQualityData waterQualityData = new WaterQualityData();
        // siteId receives the station's database id, while the Redis keys below use the message's
        // site id, which is a code.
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
        waterQualityData.setTmd(data.getTmd());
        waterQualityData.setLanlvzao(data.getLanlvzao());
        waterQualityData.setOrp(data.getOrp());
        //拓展字段计算对应数据的决策值
        Result<Long> phR=waterQualityData.getPh()!=null?factorStandardApi.getFactorStandard(Double.valueOf(waterQualityData.getPh()),1L):null;
        Long phS=(phR!=null  && phR.getData()!=null)?phR.getData():null;
        Result<Long> rjyR=waterQualityData.getRjy()!=null?factorStandardApi.getFactorStandard(Double.valueOf(waterQualityData.getRjy()),5L):null;
        Long rjyS=(rjyR!=null && rjyR.getData()!=null)?rjyR.getData():null;
        Result<Long> codR=waterQualityData.getCod()!=null?factorStandardApi.getFactorStandard(Double.valueOf(waterQualityData.getCod()),6L):null;
        Long codS=(codR!=null && codR.getData()!=null)?codR.getData():null;
        Result<Long> ndR=waterQualityData.getNd()!=null?factorStandardApi.getFactorStandard(Double.valueOf(waterQualityData.getNd()),7L):null;
        Long ndS=(ndR!=null && ndR.getData()!=null)?ndR.getData():null;
        Result<Long> zlR=waterQualityData.getZl()!=null?factorStandardApi.getFactorStandard(Double.valueOf(waterQualityData.getZl()),8L):null;
        Long zlS=(zlR!=null && zlR.getData()!=null)?zlR.getData():null;

        // The overall grade is the largest non-null factor grade. For example, ph 2, rjy null, cod
        // 4, nd 3 and zl null sort to [2, 3, 4], giving 4. If all five are null the overall grade
        // stays null.
        List<Long> sids=new ArrayList<>();
        sids.addAll(Arrays.asList(phS,rjyS,codS,ndS,zlS));
        Long zonghe=null;
        if(!CollectionUtils.isEmpty(sids) && !CollectionUtils.isEmpty(sids.stream().filter(f-> f!=null).collect(Collectors.toList()))){
            sids=sids.stream().filter(f-> f!=null).sorted(Long::compareTo).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(sids)) {
                logger.info("sids=====================的长度"+sids.size());
                zonghe = sids.get(sids.size() - 1);
            }
        }
        waterQualityData.setSynthesizeDecide(zonghe!=null?zonghe.intValue():null);
        waterQualityData.setPhDecide(phS!=null?phS.intValue():null);
        waterQualityData.setRjyDecide(rjyS!=null?rjyS.intValue():null);
        waterQualityData.setCodDecide(codS!=null?codS.intValue():null);
        waterQualityData.setNdDecide(ndS!=null?ndS.intValue():null);
        waterQualityData.setZlDecide(zlS!=null?zlS.intValue():null);
        // 和上一条历史数据比对，不晚于上一条，则不进行保存
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"); // 将字符串转换成时间

        // The timestamp must match "yyyy-MM-dd HH:mm:ss" exactly. A value with a 'T' separator or
        // without seconds throws DateTimeParseException, and a null one throws
        // NullPointerException, in both cases before anything is inserted.
        LocalDateTime localDateTime = LocalDateTime.parse(data.getTimeStamp(),df);
        waterQualityData.setTimeStamp(localDateTime);

        // The cast below relies on the value being the JSON string that the last step of this
        // method writes.
        Object o = redisTemplate.opsForValue().get(RedisKeyConstant.STATION_HIS_DATA + data.getSiteId());
        if (o != null) {
            String his = (String)o;
            if(!StringUtils.isEmpty(his)){
                WaterQualityData old =  JSON.parseObject(his,WaterQualityData.class);
                if (old.getTimeStamp() != null){
                    // A cached timestamp equal to or after the new one skips the message. For
                    // example, a cached 10:00:00 followed by another 10:00:00 is skipped, while
                    // 10:05:00 is stored.
                    if( old.getTimeStamp().compareTo(waterQualityData.getTimeStamp()) >=0){
                        // 跳过
                        return;
                    }else{
                        // The overall change is 0 when the old grade is missing. When only the new
                        // grade is missing, calDecideChange also returns 0. Each value change is
                        // null unless both the old and new readings exist.
                        waterQualityData.setSynthesizeDecideChange(old.getSynthesizeDecide() != null?calDecideChange(old.getSynthesizeDecide(),waterQualityData.getSynthesizeDecide()):0);
                        waterQualityData.setPhChange(old.getPh() != null && waterQualityData.getPh() != null?calValueChange(old.getPh(),waterQualityData.getPh()):null);
                        waterQualityData.setCodChange(old.getCod() != null && waterQualityData.getCod() != null?calValueChange(old.getCod(),waterQualityData.getCod()):null);
                        waterQualityData.setDdlChange(old.getDdl() != null && waterQualityData.getDdl() != null?calValueChange(old.getDdl(),waterQualityData.getDdl()):null);
                        waterQualityData.setLlzChange(old.getLanlvzao() != null && waterQualityData.getLanlvzao() != null?calValueChange(old.getLanlvzao(),waterQualityData.getLanlvzao()):null);
                        waterQualityData.setNdChange(old.getNd() != null && waterQualityData.getNd() != null?calValueChange(old.getNd(),waterQualityData.getNd()):null);
                        waterQualityData.setOrpChange(old.getOrp() != null && waterQualityData.getOrp() != null?calValueChange(old.getOrp(),waterQualityData.getOrp()):null);
                        waterQualityData.setRjyChange(old.getRjy() != null && waterQualityData.getRjy() != null?calValueChange(old.getRjy(),waterQualityData.getRjy()):null);
                        waterQualityData.setTempChange(old.getTemp() != null && waterQualityData.getTemp() != null?calValueChange(old.getTemp(),waterQualityData.getTemp()):null);
                        waterQualityData.setTmdChange(old.getTmd() != null && waterQualityData.getTmd() != null?calValueChange(old.getTmd(),waterQualityData.getTmd()):null);
                        waterQualityData.setZdChange(old.getZd() != null && waterQualityData.getZd() != null?calValueChange(old.getZd(),waterQualityData.getZd()):null);
                        waterQualityData.setZlChange(old.getZl() != null && waterQualityData.getZl() != null?calValueChange(old.getZl(),waterQualityData.getZl()):null);
                    }
                }
            }
        }
        // The insert comes before the cache write. If the insert throws, the cache keeps the older
        // reading, so a redelivered message is not treated as stale.
        baseMapper.insert(waterQualityData);
        // 4. 缓存最新历史数据
        redisTemplate.opsForValue().set(RedisKeyConstant.STATION_HIS_DATA + data.getSiteId(),JSON.toJSONString(waterQualityData));
    }

    /**
     * Returns 1 when the grade number falls, -1 when it rises, and 0 when it is unchanged or
     * either side is null. For example, 3 then 2 gives 1.
     */
    private Integer calDecideChange(Integer before, Integer current){//等级降低为升，其余为降或平
        Integer change =0;
        if(null!=before && null!=current){
            if (before > current){
                change = 1;
            }else if(before < current){
                change = -1;
            }
        }
        return change;
    }
    /**
     * Both strings are parsed as BigDecimal, so a non-numeric value throws NumberFormatException
     * and the reading is not stored. The values are compared as doubles: "7.5" then "7.2" gives 1,
     * "7.2" then "7.5" gives -1, and "7.50" then "7.5" gives 0.
     */
    private Integer calValueChange(String before, String current){//数值降低为升，其余为降或平
        BigDecimal beforeV = new BigDecimal(before);
        BigDecimal currentV = new BigDecimal(current);
        Integer change = 0;
        if(beforeV.doubleValue() > currentV.doubleValue()){
            change = 1;
        }else if(beforeV.doubleValue() < currentV.doubleValue()){
            change = -1;
        }
        return change;
    }
    /**
     * Stores the parsed DTO object itself, not a JSON string, under STATION_REAL_DATA plus the
     * site id. It overwrites any earlier entry with no station lookup and no timestamp check.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='water_quality_real'")
    public void realDataConsume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        JSONObject  jsonData =JSONObject.parseObject(message.getJsonData());
        WaterQualityDataDTO data =  jsonData.toJavaObject(WaterQualityDataDTO.class);
        redisTemplate.opsForValue().set(RedisKeyConstant.STATION_REAL_DATA + data.getSiteId(),data);
    }

    @Override
    public WaterQualityData realTimeData(String code) {
        // The cast relies on the template reading the value back as the WaterQualityDataDTO that
        // realDataConsume stored. Only the listed fields are copied, so tmd, lanlvzao, orp and all
        // grade and change fields stay null. The result is null when no entry exists, and a stored
        // null timestamp throws.
        Object redisData = redisTemplate.opsForValue().get(RedisKeyConstant.STATION_REAL_DATA + code);
        if (redisData != null) {
            WaterQualityDataDTO temp = (WaterQualityDataDTO) redisData;
            WaterQualityData result = new WaterQualityData();
            result.setSiteId(temp.getStationObjectid());
            result.setSiteCode(temp.getSiteId());
            result.setSiteName(temp.getSiteName());
            result.setZl(temp.getZL());
            result.setZd(temp.getZD());
            result.setTemp(temp.getTemp());
            result.setRjy(temp.getRJY());
            result.setPh(temp.getPH());
            result.setNd(temp.getND());
            result.setDdl(temp.getDDL());
            result.setCod(temp.getCOD());
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"); // 将字符串转换成时间
            result.setTimeStamp(LocalDateTime.parse(temp.getTimeStamp(),df));
            return result;
        }
        return null;
    }



    /**
     * Subtracting eight hours before snapping to 08:00 picks the window start. At 07:30 it becomes
     * 23:30 of the previous day, so the window starts at 08:00 that day. At 09:00 it becomes
     * 01:00, so the window starts at 08:00 today. The end is 07:59:59.999999999 on the following
     * day.
     */
    @Override
    public List<WaterQualityData> hisViewData(String code) {
        // 查询 当天8点 到 次日8点 的所有数据
        // Before 08:00 the current day started at 08:00 the day before.
        LocalDateTime begin = LocalDateTime.now()
                .minusHours(8)
                .withHour(8)
                .withMinute(0)
                .withSecond(0)
                .withNano(0);

        LocalDateTime end = begin.plusDays(1).minusNanos(1); // 下一天 减一纳秒
        return baseMapper.findAllByCodeAndTime(code, begin, end);
    }

    /**
     * Each row is copied into a response DTO by matching property names. When the query finds no
     * rows, or returns null, an empty list is returned rather than null.
     */
    @Override
    public List<WaterQualityDataResponseDTO> hisViewDataByTime(String code, LocalDateTime sTime, LocalDateTime eTime) {

        List<WaterQualityDataResponseDTO> list = new ArrayList<>();
        List<WaterQualityData> allByCodeAndTime = baseMapper.findAllByCodeAndTime(code, sTime, eTime);
        if (!CollectionUtils.isEmpty(allByCodeAndTime)){
            for (WaterQualityData w:allByCodeAndTime) {
                WaterQualityDataResponseDTO dto = new WaterQualityDataResponseDTO();
                BeanUtils.copyProperties(w,dto);
                list.add(dto);
            }
        }
        return list;
    }
}
