/*
 * Registers water-quality stations from two message kinds, flags water_quality_site and
 * water_quality_715_site, each carrying a JSON array of site DTOs. Both handlers load every stored
 * station into a map keyed by site code, insert codes not yet present with type 1 or 2, and send
 * each new station's point to the geo service through updateGeo. The geo OBJECTID is read from the
 * entity after the insert. Only the 715 handler also changes stations already stored, refilling
 * blank or low coordinates from the message and renaming a station whose name differs.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.dto.GeoModel;
import com.valdanix.dts.common.dto.GeoSinPoint;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.WaterQualitySite715DTO;
import com.valdanix.dts.common.dto.WaterQualitySiteDTO;
import com.valdanix.dts.common.dto.rpc.geo.GeoEdits;
import com.valdanix.dts.common.dto.rpc.geo.GeoFeature;
import com.valdanix.dts.common.dto.rpc.geo.SinPointSpatial;
import com.valdanix.dts.common.dto.rpc.geo.SpatialReference;
import com.valdanix.xihudatastore.dao.entity.WaterQualityStation;
import com.valdanix.xihudatastore.dao.mapper.WaterQualityStationMapper;
import com.valdanix.xihudatastore.helper.GeoHelper;
import com.valdanix.xihudatastore.service.WaterQualityStationService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * @Description: 水质监测站点服务接口实现类
 **/
@Service
public class WaterQualityStationServiceImpl extends ServiceImpl<WaterQualityStationMapper, WaterQualityStation> implements WaterQualityStationService {

    private static  Logger logger = LoggerFactory.getLogger(WaterQualityStationServiceImpl.class);
    @Resource
    private GeoHelper geoHelper;

    /**
     * Stations already stored are never changed here; only new codes are inserted. An exception
     * from the insert or the geo call ends the message, and entries after it are not processed.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='water_quality_site'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        // 1. 解析报文，获取json数组，保存新站点到数据库
        List<WaterQualityStation> savedDataList =  baseMapper.list();
        // If two saved stations share a code, the first station loaded is kept, as in consume715.
        Map<String,WaterQualityStation> sortByCodeMap = savedDataList.stream().collect(Collectors.toMap(WaterQualityStation::getSiteCode,x->x, (t1, t2) -> t1));

        List<WaterQualitySiteDTO> dataList = JSONArray.parseArray(message.getJsonData(),WaterQualitySiteDTO.class);

        for (WaterQualitySiteDTO data : dataList){
            WaterQualityStation waterQualityStation = sortByCodeMap.get(data.getSiteID());
            if (waterQualityStation == null) {
                waterQualityStation = new WaterQualityStation();
                waterQualityStation.setSiteCode(data.getSiteID());
                waterQualityStation.setSiteName(data.getSiteName());
                waterQualityStation.setLongitude(data.getSiteLon());
                waterQualityStation.setLatitude(data.getSiteLat());
                // Type 1 marks stations from this message kind, while consume715 stores type 2.
                waterQualityStation.setType(1);
                baseMapper.insert(waterQualityStation);
                // A code listed twice in one message is then found and inserted once.
                sortByCodeMap.put(data.getSiteID(), waterQualityStation);
                // The geo point is built only after the insert, so the object id taken from the
                // entity belongs to the new row.
                GeoModel<GeoSinPoint> geoModel = new GeoModel<>();
                geoModel.setObjectId(waterQualityStation.getId());
                GeoSinPoint point = new GeoSinPoint();
                point.setWkid(4326);
                // Coordinates are rounded half-up to 8 places, so 120.123456789 becomes
                // 120.12345679. A missing or non-numeric value is logged after the row is already
                // inserted. That station then has no geo point, and later messages skip it because
                // its code now exists; the rest of the message goes on.
                try {
                    point.setX(BigDecimal.valueOf(Double.parseDouble(data.getSiteLon())).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
                    point.setY(BigDecimal.valueOf(Double.parseDouble(data.getSiteLat())).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
                } catch (NumberFormatException | NullPointerException e) {
                    logger.error("水质站点坐标有误：" + data.getSiteID(), e);
                    continue;
                }
                geoModel.setGeometry(point);
                updateGeo(geoModel,new HashMap<>());
            }
        }
    }

    /**
     * Differs from consume in storing the address and type 2, and in reaching the update branch
     * below for every entry, including a station inserted in the same iteration.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='water_quality_715_site'")
    public void consume715(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }
        List<WaterQualityStation> savedDataList =  baseMapper.list();
        Map<String, WaterQualityStation> sortByCodeMap = savedDataList.stream().collect(Collectors.toMap(WaterQualityStation::getSiteCode, x -> x, (t1, t2) -> t1));
        List<WaterQualitySite715DTO> dataList = JSONArray.parseArray(message.getJsonData(), WaterQualitySite715DTO.class);
        for (WaterQualitySite715DTO data : dataList) {
            WaterQualityStation waterQualityStation = sortByCodeMap.get(data.getNum());
            if (waterQualityStation == null) {
                waterQualityStation = new WaterQualityStation();
                waterQualityStation.setSiteCode(data.getNum());
                waterQualityStation.setSiteName(data.getName());
                waterQualityStation.setAddress(data.getAddress());
                waterQualityStation.setLongitude(data.getJingdu());
                waterQualityStation.setType(2);
                waterQualityStation.setLatitude(data.getWeidu());
                baseMapper.insert(waterQualityStation);
                // The station is added to the map as well, so the same code appearing again later
                // in the message goes to the update branch instead of being inserted twice.
                sortByCodeMap.put(data.getNum(), waterQualityStation);
                GeoModel<GeoSinPoint> geoModel = new GeoModel<>();
                geoModel.setObjectId(waterQualityStation.getId());
                GeoSinPoint point = new GeoSinPoint();
                point.setWkid(4326);
                try {
                    point.setX(BigDecimal.valueOf(Double.parseDouble(data.getJingdu())).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
                    point.setY(BigDecimal.valueOf(Double.parseDouble(data.getWeidu())).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
                } catch (NumberFormatException | NullPointerException e) {
                    logger.error("水质站点坐标有误：" + data.getNum(), e);
                    continue;
                }
                geoModel.setGeometry(point);
                updateGeo(geoModel,new HashMap<>());
            }
            // A station inserted a moment earlier also reaches this branch. If its coordinates are
            // blank or low, it gets a second updateById and a second geo edit, this time rounded
            // to 6 places.
            if (waterQualityStation != null) {
                // A station with an empty coordinate takes coordinates and name from the message
                // and its geo point is resent. These are rounded to 6 places here, so 120.1234567
                // becomes 120.123457. A parse failure here is logged and the loop goes on with the
                // next station.
                if (StringUtils.isEmpty(waterQualityStation.getLatitude()) || StringUtils.isEmpty(waterQualityStation.getLongitude())) {
                    waterQualityStation.setLatitude(data.getWeidu());
                    waterQualityStation.setLongitude(data.getJingdu());
                    waterQualityStation.setSiteName(data.getName());
                    baseMapper.updateById(waterQualityStation);
                    GeoModel<GeoSinPoint> geoModel = new GeoModel<>();
                    geoModel.setObjectId(waterQualityStation.getId());
                    GeoSinPoint point = new GeoSinPoint();
                    point.setWkid(4326);
                    try {
                        point.setX(BigDecimal.valueOf(Double.parseDouble(data.getJingdu())).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue());
                        point.setY(BigDecimal.valueOf(Double.parseDouble(data.getWeidu())).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue());
                    } catch (NumberFormatException | NullPointerException e) {
                        logger.error("水质站点坐标有误：" + data.getNum(), e);
                        continue;
                    }
                    geoModel.setGeometry(point);
                    updateGeo(geoModel,new HashMap<>());
                } else {
                    try {
                        // Stored coordinates are parsed first, and a non-numeric value is caught
                        // below. A latitude of 10 or less, or a longitude of 100 or less, is
                        // replaced from the message. For example, a stored 0/0 is replaced, while
                        // 30.2/120.1 is kept. The message values are parsed only after updateById
                        // has run, so bad message coordinates leave the row updated without a geo
                        // edit.
                        Double latD = Double.valueOf(waterQualityStation.getLatitude());
                        Double lonD = Double.valueOf(waterQualityStation.getLongitude());
                        if (latD <= 10 || lonD <= 100) {
                            waterQualityStation.setLatitude(data.getWeidu());
                            waterQualityStation.setLongitude(data.getJingdu());
                            waterQualityStation.setSiteName(data.getName());
                            baseMapper.updateById(waterQualityStation);
                            GeoModel<GeoSinPoint> geoModel = new GeoModel<>();
                            geoModel.setObjectId(waterQualityStation.getId());
                            GeoSinPoint point = new GeoSinPoint();
                            point.setWkid(4326);
                            point.setX(BigDecimal.valueOf(Double.parseDouble(data.getJingdu())).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue());
                            point.setY(BigDecimal.valueOf(Double.parseDouble(data.getWeidu())).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue());
                            geoModel.setGeometry(point);
                            updateGeo(geoModel,new HashMap<>());
                            continue;
                        }

                        // A stored null name throws NullPointerException, which is caught below. A
                        // change of name alone does not resend the geo point.
                        if (!waterQualityStation.getSiteName().equals(data.getName())) {
                            waterQualityStation.setSiteName(data.getName());
                            baseMapper.updateById(waterQualityStation);
                        }
                    } catch (Exception e) {
                        logger.error("水质站点更新失败：" + data.getNum(), e);
                        continue;
                    }
                }

            }
        }
    }


    /**
     * 更新geo库点数据
     */
    private void updateGeo(GeoModel<GeoSinPoint> geo, Map<String,Object> attributes) {
        // A null model sends nothing. A model with no geometry still sends a feature whose spatial
        // value has no coordinates or reference; both callers in this class set a geometry.
        if (geo != null) {
            SinPointSpatial spatial = new SinPointSpatial();
            if (geo.getGeometry() != null) {
                spatial.setY(geo.getGeometry().getY());
                spatial.setX(geo.getGeometry().getX());
                SpatialReference spatialReference = new SpatialReference();
                spatialReference.setWkid(geo.getGeometry().getWkid());
                spatial.setSpatialReference(spatialReference);
            }
            // attributes is modified in place, and callers pass a new map on each call.
            attributes.put("OBJECTID", geo.getObjectId());
            // Each call sends exactly one edit with id 26, holding one update feature made of the
            // point and its attributes.
            GeoEdits[] geoEdits = new GeoEdits[1];
            GeoEdits geoEdit = new GeoEdits();
            geoEdit.setId(26L);
            geoEdits[0] = geoEdit;
            GeoFeature[] features = new GeoFeature[1];
            GeoFeature<SinPointSpatial> feature = new GeoFeature<>();
            feature.setGeometry(spatial);
            feature.setAttributes(attributes);
            features[0] = feature;
            geoEdit.setUpdates(features);

            geoHelper.edit(geoEdits);
        }

    }

}
