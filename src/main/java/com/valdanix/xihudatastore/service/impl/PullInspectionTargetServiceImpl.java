/*
 * Consumes inspection-target messages from the "input" binding flagged inspection_target and
 * upserts them by code. consume parses the JSON payload and copies same-named properties onto a
 * new entity. It inserts the entity when no row has that code, and otherwise updates every row
 * with that code. It then caches the entity in Redis under its id.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PullInspectionTargetDTO;
import com.valdanix.xihudatastore.dao.entity.PullInspectionTarget;
import com.valdanix.xihudatastore.dao.mapper.PullInspectionTargetMapper;
import com.valdanix.xihudatastore.service.PullInspectionTargetService;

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
 *  巡检目标下拉服务实现类
 * </p>
 *
 */
@Service
public class PullInspectionTargetServiceImpl extends ServiceImpl<PullInspectionTargetMapper, PullInspectionTarget> implements PullInspectionTargetService {

    private static final Logger log = LoggerFactory.getLogger(PullInspectionTargetServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    @StreamListener(value = "input", condition = "headers['flag']=='inspection_target'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            log.error("接收巡检目标消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullInspectionTargetDTO pullInspectionTargetDTO = jsonData.toJavaObject(PullInspectionTargetDTO.class);
        log.info("开始巡检目标接口数据");
        PullInspectionTarget pullInspectionTarget = new PullInspectionTarget();
        BeanUtils.copyProperties(pullInspectionTargetDTO,pullInspectionTarget);

        log.info("巡检目标数据准备插入数据库");
        // The lookup reads the code from the DTO while the update reads it from the entity. Both
        // hold the same value once the code property has been copied, so the update touches
        // exactly the rows this query found.
        List<PullInspectionTarget> pullInspectionTargets = baseMapper.selectList(new LambdaQueryWrapper<PullInspectionTarget>().eq(PullInspectionTarget::getCode, pullInspectionTargetDTO.getCode()));
        if (CollectionUtils.isEmpty(pullInspectionTargets)) {
            baseMapper.insert(pullInspectionTarget);
        } else {
            baseMapper.update(pullInspectionTarget, new LambdaQueryWrapper<PullInspectionTarget>().eq(PullInspectionTarget::getCode, pullInspectionTarget.getCode()));
        }
        // Cached under the INSPECTION_TARGET prefix plus the id carried by the entity, on both the
        // insert and the update path, so the Redis key differs from the code used for matching in
        // the database.
        redisTemplate.opsForValue().set(RedisKeyConstant.INSPECTION_TARGET + pullInspectionTarget.getId(), pullInspectionTarget);
    }


}
