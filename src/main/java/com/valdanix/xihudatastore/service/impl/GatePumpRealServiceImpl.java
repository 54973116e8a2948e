/*
 * Registers the gate and pump station data service as a Spring bean. Its one method, realTimeData,
 * returns null for any code without reading Redis or the database.
 */
package com.valdanix.xihudatastore.service.impl;

import com.valdanix.dts.common.dto.GatePumpRealDataDTO;
import com.valdanix.xihudatastore.service.GatePumpStationDataService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class GatePumpRealServiceImpl implements GatePumpStationDataService {

    private static Logger logger = LoggerFactory.getLogger(GatePumpRealServiceImpl.class);
    @Autowired
    private RedisTemplate redisTemplate;

    @Override
    public List<GatePumpRealDataDTO> realTimeData(String code) {
        return null;
    }
}
