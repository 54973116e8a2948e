/*
 * Consumes problem-source messages from the "input" binding whose flag header is problem_source,
 * turning each JSON payload into a ProblemSource row and a Redis entry. consume parses the
 * message's jsonData string with fastjson and copies same-named properties into a new entity. It
 * inserts the entity only when no row shares both its code and type, then caches it. The lookup
 * and the cache write are independent: every message that passes the null check is cached, even
 * when the insert is skipped.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.ProblemSourceDTO;
import com.valdanix.xihudatastore.dao.entity.ProblemSource;
import com.valdanix.xihudatastore.dao.mapper.ProblemSourceMapper;
import com.valdanix.xihudatastore.service.ProblemSourceService;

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
 *  问题来源服务实现类
 * </p>
 *
 */
@Service
public class ProblemSourceServiceImpl extends ServiceImpl<ProblemSourceMapper, ProblemSource> implements ProblemSourceService {

    private static final Logger log = LoggerFactory.getLogger(ProblemSourceServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * 消费消息
     *
     * @param message
     */
    @StreamListener(value = "input", condition = "headers['flag']=='problem_source'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            log.error("接受问题来源下拉消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        ProblemSourceDTO problemSourceDTO = jsonData.toJavaObject(ProblemSourceDTO.class);
        log.info("开始处理问题来源下拉接口数据");
        ProblemSource problemSource = new ProblemSource();
        BeanUtils.copyProperties(problemSourceDTO,problemSource);

        log.info("问题来源下拉数据准备插入数据库");
        // Duplicates are judged by the pair of code and type, so the same code under a different
        // type counts as new. A match on the pair leaves the stored row unchanged.
        List<ProblemSource> problemSources = baseMapper.selectList(
                new LambdaQueryWrapper<ProblemSource>().eq(ProblemSource::getCode, problemSource.getCode())
                .eq(ProblemSource::getType, problemSource.getType()));
        if (CollectionUtils.isEmpty(problemSources)) {
            baseMapper.insert(problemSource);
        }
        // Keyed by the PROBLEM_SOURCE prefix plus the id the entity carries at this point, so a
        // later message with the same id overwrites the cached value.
        redisTemplate.opsForValue().set(RedisKeyConstant.PROBLEM_SOURCE + problemSource.getId(), problemSource);
    }
}
