/*
 * Consumes discharge-port messages from the "input" binding flagged discharge_port_target and
 * upserts them by city code. consume maps the DTO's name, id and code by hand onto a new entity,
 * so only those three columns come from the message. It looks for rows with isDeleted 0 and the
 * same code, inserts when there are none, and otherwise updates all such rows with the new values.
 * It then caches the entity in Redis.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PullDischargePortTargetDTO;
import com.valdanix.xihudatastore.dao.entity.PullDischargePortTarget;
import com.valdanix.xihudatastore.dao.mapper.PullDischargePortTargetMapper;
import com.valdanix.xihudatastore.service.PullDischargePortTargetService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  排口目标管辖 服务实现类
 * </p>
 *
 */
@Service
public class PullDischargePortTargetServiceImpl extends ServiceImpl<PullDischargePortTargetMapper, PullDischargePortTarget> implements PullDischargePortTargetService {

    private static final Logger log = LoggerFactory.getLogger(PullDischargePortTargetServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * 消费消息
     *
     * @param message
     */
    @StreamListener(value = "input", condition = "headers['flag']=='discharge_port_target'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            log.error("接收排口消息为空！");
            return;
        }
        JSONObject jsonData =  JSONObject.parseObject(message.getJsonData());
        PullDischargePortTargetDTO dto = jsonData.toJavaObject(PullDischargePortTargetDTO.class);
        log.info("开始处理排口数据");
        PullDischargePortTarget target = new PullDischargePortTarget();
        target.setPortCityName(dto.getName());
        target.setPortCityId(dto.getId());
        target.setPortCityCode(dto.getCode());
        log.info("排口目标数据准备插入数据库");
        // The lookup and the update below use the same two conditions, so the update touches
        // exactly the rows found here. Rows marked deleted are ignored, so a message for their
        // code inserts a new row.
        List<PullDischargePortTarget> datas = this.list(new LambdaQueryWrapper<PullDischargePortTarget>().eq(PullDischargePortTarget::getIsDeleted, 0).eq(PullDischargePortTarget::getPortCityCode, target.getPortCityCode()));
        if(datas.isEmpty()){
            baseMapper.insert(target);
        }else {
            baseMapper.update(target, new LambdaQueryWrapper<PullDischargePortTarget>().eq(PullDischargePortTarget::getIsDeleted, 0).eq(PullDischargePortTarget::getPortCityCode, target.getPortCityCode()));
        }
        // Cached under the DISCHARGE_PORT_TARGET prefix plus the port city id, not the code used
        // for matching in the database.
        redisTemplate.opsForValue().set(RedisKeyConstant.DISCHARGE_PORT_TARGET + target.getPortCityId(),target);
    }
}
