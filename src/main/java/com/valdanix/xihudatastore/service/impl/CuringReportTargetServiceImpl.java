/*
 * Consumes stream messages flagged curing_report_target and maps each JSON payload onto a
 * CuringReportTarget entity. The entity is inserted only when no row with the same colId exists. A
 * newly inserted row is also cached in Redis, keyed by its objectId. A message for a colId already
 * stored changes neither the database nor the cache.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.CuringReportTargetDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.xihudatastore.dao.entity.CuringReportTarget;
import com.valdanix.xihudatastore.dao.mapper.CuringReportTargetMapper;
import com.valdanix.xihudatastore.service.CuringReportTargetService;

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

@Service
public class CuringReportTargetServiceImpl extends ServiceImpl<CuringReportTargetMapper, CuringReportTarget> implements CuringReportTargetService {

    private static final Logger log = LoggerFactory.getLogger(CuringReportTargetServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * The flag header selects this handler among the listeners sharing the default input channel.
     */
    @StreamListener(value = Sink.INPUT,condition = "headers['flag']=='curing_report_target'")
    public void consume(@Payload MessageDataDTO messageDataDTO) {
        // Null payloads are logged and ignored.
        if (messageDataDTO == null) {
            log.error("接收养护报送项消息为空！");
            return;
        }

        JSONObject jsonObject = JSONObject.parseObject(messageDataDTO.getJsonData());
        CuringReportTargetDTO curingReportTargetDTO = jsonObject.toJavaObject(CuringReportTargetDTO.class);

        CuringReportTarget curingReportTarget = new CuringReportTarget();
        BeanUtils.copyProperties(curingReportTargetDTO,curingReportTarget);

        // Duplicates are detected by colId, not objectId, so two messages with the same colId but
        // different objectIds yield one row.
        List<CuringReportTarget> curingReportTargets = baseMapper.selectList(new LambdaQueryWrapper<CuringReportTarget>().eq(CuringReportTarget::getColId, curingReportTarget.getColId()));
        if (CollectionUtils.isEmpty(curingReportTargets)){
            baseMapper.insert(curingReportTarget);
            // The cache write sits inside the insert branch, so a Redis key is set only for rows
            // this listener created.
            redisTemplate.opsForValue().set(RedisKeyConstant.CURING_REPORT_TARGET+curingReportTarget.getObjectId(), curingReportTarget);
        }
    }
}
