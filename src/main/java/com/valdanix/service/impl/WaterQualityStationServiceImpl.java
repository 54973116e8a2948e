/*
 * Keeps stored water-quality stations and their map points in step with site lists that arrive as
 * stream messages. Each message's JSON array is matched by site code against every stored station.
 * Unknown codes are inserted as new rows; known ones have their name and coordinates updated. Each
 * row that gets parseable coordinates then has its point sent as a feature update through
 * updateGeo. The code-to-station map is local to one call and changes as the loop runs.
 */
package com.valdanix.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dao.entity.WaterQualityStation;
import com.valdanix.dao.mapper.WaterQualityStationMapper;
import com.valdanix.dto.GeoModel;
import com.valdanix.dto.GeoSinPoint;
import com.valdanix.dto.MessageDataDTO;
import com.valdanix.dto.WaterQualitySiteDTO;
import com.valdanix.dto.rpc.geo.GeoEdits;
import com.valdanix.dto.rpc.geo.GeoFeature;
import com.valdanix.dto.rpc.geo.SinPointSpatial;
import com.valdanix.dto.rpc.geo.SpatialReference;
import com.valdanix.helper.ArcgisAttrUtil;
import com.valdanix.helper.GeoHelper;
import com.valdanix.service.WaterQualityStationService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;

@Service
public class WaterQualityStationServiceImpl extends ServiceImpl<WaterQualityStationMapper, WaterQualityStation> implements WaterQualityStationService {
    private static Logger logger = LoggerFactory.getLogger(WaterQualityStationServiceImpl.class);

    @Resource
    private GeoHelper geoHelper;

    /**
     * Only messages on the default input channel whose 'flag' header equals 'water_quality_site'
     * reach this method. A null payload is logged and dropped.
     */
    @StreamListener(value = Sink.INPUT, condition = "headers['flag']=='water_quality_site'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受消息为空！");
            return;
        }

        // The whole table is reloaded on every message so the lookup sees rows added by earlier
        // messages.
        List<WaterQualityStation> savedDataList = baseMapper.list();
        // If two stored stations share a site code, the first one loaded is kept.
        Map<String, WaterQualityStation> sortByCodeMap = savedDataList.stream().collect(Collectors.toMap(WaterQualityStation::getSiteCode, x -> x, (t1, t2) -> t1));
        // Each DTO's siteID is compared with the stored siteCode, and siteLon and siteLat are kept
        // as text on the entity.
        List<WaterQualitySiteDTO> dataList = JSONArray.parseArray(message.getJsonData(), WaterQualitySiteDTO.class);

        for (final WaterQualitySiteDTO data : dataList) {
            final WaterQualityStation waterQualityStation = sortByCodeMap.get(data.getSiteID());
            if (waterQualityStation == null) {
                final WaterQualityStation station = new WaterQualityStation();
                station.setSiteCode(data.getSiteID());
                station.setSiteName(data.getSiteName());
                station.setLongitude(data.getSiteLon());
                station.setLatitude(data.getSiteLat());

                // The geo edit below reads station.getId() as its OBJECTID, so the insert has to
                // run before it.
                this.baseMapper.insert(station);
                // A code listed twice in one message is then found and inserted once.
                sortByCodeMap.put(data.getSiteID(), station);

                GeoModel<GeoSinPoint> geoModel = new GeoModel();
                geoModel.setObjectId(station.getId());
                GeoSinPoint point = new GeoSinPoint();
                // 4326 is the WGS 84 longitude/latitude reference, which matches X taking the
                // longitude and Y the latitude.
                point.setWkid(4326);
                // A non-numeric or null coordinate is logged after the row is inserted, so its geo
                // edit is skipped and the later sites in the message go on.
                try {
                    point.setX(Double.parseDouble(data.getSiteLon()));
                    point.setY(Double.parseDouble(data.getSiteLat()));
                } catch (NumberFormatException | NullPointerException e) {
                    logger.error("水质站点坐标有误：" + data.getSiteID(), e);
                    continue;
                }
                geoModel.setGeometry(point);

                // A new station's feature carries only the OBJECTID attribute, which updateGeo
                // adds to this empty map.
                this.updateGeo(geoModel, new HashMap<>());
            } else {
                sortByCodeMap.remove(data.getSiteID());
                waterQualityStation.setSiteName(data.getSiteName());
                waterQualityStation.setLongitude(data.getSiteLon());
                waterQualityStation.setLatitude(data.getSiteLat());
                // The row is written before the coordinates are parsed, so the new text values are
                // stored even when the geo edit is skipped.
                this.baseMapper.updateById(waterQualityStation);

                GeoModel<GeoSinPoint> geoModel = new GeoModel();
                geoModel.setObjectId(waterQualityStation.getId());
                GeoSinPoint point = new GeoSinPoint();
                point.setWkid(4326);
                try {
                    point.setX(Double.parseDouble(data.getSiteLon()));
                    point.setY(Double.parseDouble(data.getSiteLat()));
                } catch (NumberFormatException | NullPointerException e) {
                    logger.error("水质站点坐标有误：" + data.getSiteID(), e);
                    continue;
                }
                geoModel.setGeometry(point);

                Map<String, Object> attributes = new HashMap<>();
                // The feature gets the entity's fields as attributes, and these already hold the
                // name and coordinates set above.
                ArcgisAttrUtil.copyProperties(waterQualityStation, attributes);

                this.updateGeo(geoModel, attributes);
            }
        }
    }

    /**
     * Wraps one point in a single update feature inside a one-element edit array and sends it
     * through geoHelper.edit. A null model sends nothing. A model with null geometry still sends a
     * feature with an empty spatial object.
     */
    private void updateGeo(GeoModel<GeoSinPoint> geo, Map<String, Object> attributes) {
        if (geo != null) {
            SinPointSpatial spatial = new SinPointSpatial();
            if (geo.getGeometry() != null) {
                spatial.setY(geo.getGeometry().getY());
                spatial.setX(geo.getGeometry().getX());
                SpatialReference spatialReference = new SpatialReference();
                spatialReference.setWkid(geo.getGeometry().getWkid());
                spatial.setSpatialReference(spatialReference);
            }

            // This is put after any copied properties, so it overwrites any OBJECTID key that is
            // already there. It also changes the caller's map.
            attributes.put("OBJECTID", geo.getObjectId());

            GeoEdits[] geoEdits = new GeoEdits[1];
            GeoEdits geoEdit = new GeoEdits();
            // Every edit is sent with the fixed id 26.
            geoEdit.setId(26L);

            final GeoFeature[] features = new GeoFeature[1];
            GeoFeature<SinPointSpatial> feature = new GeoFeature<SinPointSpatial>();
            feature.setGeometry(spatial);
            feature.setAttributes(attributes);

            features[0] = feature;
            geoEdit.setUpdates(features);
            geoEdits[0] = geoEdit;
            geoHelper.edit(geoEdits);
        }
    }
}
