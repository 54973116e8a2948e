/*
 * Consumes stream messages flagged crimial_type and turns each JSON payload into a CrimialType
 * entity. The entity is inserted unless a row with the same type name already exists. The stored
 * row is then cached in Redis under a key built from its id.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.CrimialTypeDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.xihudatastore.dao.entity.CrimialType;
import com.valdanix.xihudatastore.dao.mapper.CrimialTypeMapper;
import com.valdanix.xihudatastore.service.CrimialTypeService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.cloud.stream.messaging.Sink;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 违法类型表  服务实现类
 * </p>
 */
@Service
public class CrimialTypeServiceImpl extends ServiceImpl<CrimialTypeMapper, CrimialType> implements CrimialTypeService {

    private static final Logger log = LoggerFactory.getLogger(CrimialTypeServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Shares the default input channel with the other listeners; only messages whose flag header
     * equals crimial_type reach this handler.
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='crimial_type'")
    public void consume(@Payload MessageDataDTO message) {
        // A null payload is logged and dropped, so neither the database nor Redis is touched.
        if (message == null) {
            log.error("接受河道问题类别违法类型下拉消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        CrimialTypeDTO crimialTypeDTO = jsonData.toJavaObject(CrimialTypeDTO.class);

        log.info("开始处理河道问题类别违法类型下拉接口数据");

        CrimialType crimialType = new CrimialType();
        // Only properties with matching names and compatible types are copied from the DTO; the
        // rest stay null.
        BeanUtils.copyProperties(crimialTypeDTO,crimialType);

        log.info("河道问题类别违法类型下拉数据准备插入数据库");

        // The type name acts as the natural key: rows with this name decide between inserting and
        // reusing.
        List<CrimialType> crimialTypes = baseMapper.selectList(new LambdaQueryWrapper<CrimialType>().eq(CrimialType::getTypeName, crimialType.getTypeName()));

        if (CollectionUtils.isEmpty(crimialTypes)){
            baseMapper.insert(crimialType);
        } else {
            // When rows already exist, the first one returned wins and the incoming values are
            // discarded, so a message never updates an existing type.
            crimialType = crimialTypes.get(0);
        }

        // This runs for every message and caches the stored row: the one just inserted, or the
        // one already stored under the name.
        redisTemplate.opsForValue().set(RedisKeyConstant.CRIMIAL_TYPE + crimialType.getId(), crimialType);

    }
}
