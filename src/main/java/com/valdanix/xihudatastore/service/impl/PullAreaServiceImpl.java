/*
 * Consumes area drop-down messages from the "input" binding whose flag header is pull_area, stores
 * each area once in the database and caches it in Redis. consume parses the message's JSON text
 * into a PullAreaDTO and copies same-named properties onto a new PullArea. It inserts the entity
 * only when no row already has its id, then writes it to Redis whether or not the insert ran.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PullAreaDTO;
import com.valdanix.xihudatastore.dao.entity.PullArea;
import com.valdanix.xihudatastore.dao.mapper.PullAreaMapper;
import com.valdanix.xihudatastore.service.PullAreaService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 *  区域下拉 服务实现类
 * </p>
 *
 */
@Service
public class PullAreaServiceImpl extends ServiceImpl<PullAreaMapper, PullArea> implements PullAreaService {

    private static final Logger log = LoggerFactory.getLogger(PullAreaServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    @StreamListener(value = "input", condition = "headers['flag']=='pull_area'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            log.error("接受区域下拉消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullAreaDTO pullAreaDTO = jsonData.toJavaObject(PullAreaDTO.class);
        log.info("开始处理区域下拉接口数据");
        PullArea pullArea = new PullArea();
        BeanUtils.copyProperties(pullAreaDTO,pullArea);

        log.info("区域下拉数据准备插入数据库");
        // Existence is checked by primary id alone, and an existing row is left as it is, so
        // repeated messages for one id do not change the stored row.
        List<PullArea> pullAreas = baseMapper.selectList(new LambdaQueryWrapper<PullArea>().eq(PullArea::getId, pullArea.getId()));
        if (CollectionUtils.isEmpty(pullAreas)) {
            baseMapper.insert(pullArea);
        }
        // The key uses the PULL_ORG prefix followed by the area id.
        redisTemplate.opsForValue().set(RedisKeyConstant.PULL_ORG + pullArea.getId(), pullArea);
    }
}
