/*
 * Consumes organisation dropdown messages from the "input" stream channel and stores each one in
 * the database and in Redis. Five listeners differ only in the header flag they match and the
 * value ("1" to "5") they stamp on the entity. Each parses the message's JSON into a
 * PullOrgValueDTO, copies it onto a PullOrg, inserts it unless a row with the same id and value
 * exists, then writes it to Redis. The table separates rows by id plus value, while the Redis key
 * uses the id alone, so all five listeners share one cache entry per id.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PullOrgValueDTO;
import com.valdanix.xihudatastore.dao.entity.PullOrg;
import com.valdanix.xihudatastore.dao.mapper.PullOrgMapper;
import com.valdanix.xihudatastore.service.PullOrgService;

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
 * @Description: 单位接口数据
 */
@Service
public class PullOrgServiceImpl extends ServiceImpl<PullOrgMapper, PullOrg> implements PullOrgService {

    private final static Logger log = LoggerFactory.getLogger(PullOrgServiceImpl.class);

    /**
     * Raw template used here only to cache each processed PullOrg; how the object is stored
     * depends on the template's configured serializer.
     */
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Spring Cloud Stream calls this only for "input" messages whose flag header equals
     * pull_org_one; the other four listeners split the same channel by their own flags.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='pull_org_one'")
    public void consume1(@Payload MessageDataDTO message){
        // A null payload is logged and dropped, so nothing reaches the database or the cache.
        if (message == null){
            log.error("接受单位下拉消息为空！");
            return;
        }

        // 消息解析
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullOrgValueDTO pullOrgDTO = jsonData.toJavaObject(PullOrgValueDTO.class);

        log.info("开始处理单位下拉接口数据");
        // 数据转换
        PullOrg pullOrg = new PullOrg();
        // Properties are matched by name, and null DTO fields are copied as null onto the entity.
        BeanUtils.copyProperties(pullOrgDTO,pullOrg);
        // Set after the copy so it overrides any value carried over from the DTO; this value is
        // what keeps this listener's rows apart from those of the other four.
        pullOrg.setValue("1");
        
        // 数据入库
        log.info("单位下拉数据准备插入数据库");
        // Duplicate check by id and value 1: a repeated message for the same id leaves the table
        // unchanged, while the same id under another flag still gets its own row.
        List<PullOrg> pullOrgs = baseMapper.selectList(new LambdaQueryWrapper<PullOrg>()
                .eq(PullOrg::getId, pullOrg.getId())
                .eq(PullOrg::getValue, 1));
        if(CollectionUtils.isEmpty(pullOrgs)){
            baseMapper.insert(pullOrg);
        }

        // Runs whether or not the insert happened, so the cache holds the latest message's object.
        // Because the key leaves out the value, id 7 arriving under pull_org_one and then
        // pull_org_sec leaves two table rows but one cache entry whose value is "2".
        redisTemplate.opsForValue().set(RedisKeyConstant.PULL_ORG + pullOrg.getId(),pullOrg);
    }

    /**
     * Same flow as consume1 for flag pull_org_sec, stamping value "2".
     */
    @StreamListener(value = "input", condition = "headers['flag']=='pull_org_sec'")
    public void consume2(@Payload MessageDataDTO message){
        if (message == null){
            log.error("接受单位下拉消息为空！");
            return;
        }

        // 消息解析
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullOrgValueDTO pullOrgDTO = jsonData.toJavaObject(PullOrgValueDTO.class);

        log.info("开始处理单位下拉接口数据");
        // 数据转换
        PullOrg pullOrg = new PullOrg();
        BeanUtils.copyProperties(pullOrgDTO,pullOrg);
        pullOrg.setValue("2");

        // 数据入库
        log.info("单位下拉数据准备插入数据库");
        // A null result means no row with this id and value 2 exists yet, which is the only case
        // that inserts.
        PullOrg existingOrg = baseMapper.selectOne(new LambdaQueryWrapper<PullOrg>()
                .eq(PullOrg::getId, pullOrg.getId())
                .eq(PullOrg::getValue, 2));
        if(existingOrg == null){
            baseMapper.insert(pullOrg);
        }

        redisTemplate.opsForValue().set(RedisKeyConstant.PULL_ORG + pullOrg.getId(),pullOrg);
    }

    /**
     * Same flow for flag pull_org_third, stamping value "3".
     */
    @StreamListener(value = "input", condition = "headers['flag']=='pull_org_third'")
    public void consume3(@Payload MessageDataDTO message){
        if (message == null){
            log.error("接受单位下拉消息为空！");
            return;
        }

        // 消息解析
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullOrgValueDTO pullOrgDTO = jsonData.toJavaObject(PullOrgValueDTO.class);

        log.info("开始处理单位下拉接口数据");
        // 数据转换
        PullOrg pullOrg = new PullOrg();
        BeanUtils.copyProperties(pullOrgDTO,pullOrg);
        pullOrg.setValue("3");

        // 数据入库
        log.info("单位下拉数据准备插入数据库");
        PullOrg existingOrg = baseMapper.selectOne(new LambdaQueryWrapper<PullOrg>()
                .eq(PullOrg::getId, pullOrg.getId())
                .eq(PullOrg::getValue, 3));
        if(existingOrg == null){
            baseMapper.insert(pullOrg);
        }

        redisTemplate.opsForValue().set(RedisKeyConstant.PULL_ORG + pullOrg.getId(),pullOrg);
    }


    /**
     * Same flow for flag pull_org_four, stamping value "4".
     */
    @StreamListener(value = "input", condition = "headers['flag']=='pull_org_four'")
    public void consume4(@Payload MessageDataDTO message){
        if (message == null){
            log.error("接受单位下拉消息为空！");
            return;
        }

        // 消息解析
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullOrgValueDTO pullOrgDTO = jsonData.toJavaObject(PullOrgValueDTO.class);

        log.info("开始处理单位下拉接口数据");
        // 数据转换
        PullOrg pullOrg = new PullOrg();
        BeanUtils.copyProperties(pullOrgDTO,pullOrg);
        pullOrg.setValue("4");

        // 数据入库
        log.info("单位下拉数据准备插入数据库");
        PullOrg existingOrg = baseMapper.selectOne(new LambdaQueryWrapper<PullOrg>()
                .eq(PullOrg::getId, pullOrg.getId())
                .eq(PullOrg::getValue, 4));
        if(existingOrg == null){
            baseMapper.insert(pullOrg);
        }

        redisTemplate.opsForValue().set(RedisKeyConstant.PULL_ORG + pullOrg.getId(),pullOrg);
    }

    /**
     * Same flow for flag pull_org_five, stamping value "5".
     */
    @StreamListener(value = "input", condition = "headers['flag']=='pull_org_five'")
    public void consume5(@Payload MessageDataDTO message){
        if (message == null){
            log.error("接受单位下拉消息为空！");
            return;
        }

        // 消息解析
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullOrgValueDTO pullOrgDTO = jsonData.toJavaObject(PullOrgValueDTO.class);

        log.info("开始处理单位下拉接口数据");
        // 数据转换
        PullOrg pullOrg = new PullOrg();
        BeanUtils.copyProperties(pullOrgDTO,pullOrg);
        pullOrg.setValue("5");

        // 数据入库
        log.info("单位下拉数据准备插入数据库");
        PullOrg existingOrg = baseMapper.selectOne(new LambdaQueryWrapper<PullOrg>()
                .eq(PullOrg::getId, pullOrg.getId())
                .eq(PullOrg::getValue, 5));
        if(existingOrg == null){
            baseMapper.insert(pullOrg);
        }

        redisTemplate.opsForValue().set(RedisKeyConstant.PULL_ORG + pullOrg.getId(),pullOrg);
    }

}
