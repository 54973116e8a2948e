/*
 * Consumes river-problem subcategory dropdown messages from the "input" channel that carry the
 * flag question_class. Each message's JSON becomes a PullQuestionClass. The entity is inserted
 * only if no row with its id exists, and it is always cached in Redis under QUESTION_CLASS plus
 * the id.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PullQuestionClassDTO;
import com.valdanix.xihudatastore.dao.entity.PullQuestionClass;
import com.valdanix.xihudatastore.dao.mapper.PullQuestionClassMapper;
import com.valdanix.xihudatastore.service.PullQuestionClassService;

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
 * @Description: 河道问题类别小类
 */
@Service
public class PullQuestionClassServiceImpl extends ServiceImpl<PullQuestionClassMapper, PullQuestionClass> implements PullQuestionClassService {

    private final static Logger log = LoggerFactory.getLogger(PullQuestionClassServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Only messages whose flag header equals question_class reach this method; other flags on the
     * same channel go to other listeners.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='question_class'")
    public void consume(@Payload MessageDataDTO message){
        // A null payload is logged and skipped before any parsing.
        if (message == null){
            log.error("河道问题类别小类下拉消息为空！");
            return;
        }

        // 消息解析
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullQuestionClassDTO questionClassDTO = jsonData.toJavaObject(PullQuestionClassDTO.class);

        log.info("开始处理河道问题类别小类下拉接口数据");
        // 数据转换
        PullQuestionClass pullQuestionClass = new PullQuestionClass();
        // Properties are matched by name; unlike the organisation listeners, no field is
        // overridden after the copy.
        BeanUtils.copyProperties(questionClassDTO,pullQuestionClass);

        // 数据入库
        log.info("河道问题类别小类下拉数据准备插入数据库");
        // The duplicate check uses the id alone, so a repeated message with changed fields keeps
        // the original row in the table.
        List<PullQuestionClass> existingClasses = baseMapper.selectList(new LambdaQueryWrapper<PullQuestionClass>()
                .eq(PullQuestionClass::getId, pullQuestionClass.getId()));
        if(CollectionUtils.isEmpty(existingClasses)){
            baseMapper.insert(pullQuestionClass);
        }

        // Caching happens even when the row already existed, so Redis holds the newest message's
        // fields while the table keeps the first ones. For example, id 12 arriving twice with
        // different names leaves the first name in the database and the second in Redis.
        redisTemplate.opsForValue().set(RedisKeyConstant.QUESTION_CLASS + pullQuestionClass.getId(),pullQuestionClass);
    }


}
