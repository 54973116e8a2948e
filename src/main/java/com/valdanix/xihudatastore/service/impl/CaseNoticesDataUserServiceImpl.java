/*
 * Consumes case-notice messages from the "input" stream whose flag header is case_notice, and
 * stores the case's recipients in the database while caching each recipient in Redis. The JSON
 * payload carries the case under "data" and two user arrays. Users in "userIds" are stored with
 * type 1 and users in "copyUsers" with type 2. Each group is written only when no row of that type
 * exists yet for the case, so a redelivered message for the same case adds no second copy of that
 * group.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.CaseNoticesDataDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataUser;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataUserMapper;
import com.valdanix.xihudatastore.service.CaseNoticesDataUserService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 案件抄告人员数据 服务实现类
 * </p>
 */
@Service
public class CaseNoticesDataUserServiceImpl extends ServiceImpl<CaseNoticesDataUserMapper, CaseNoticesDataUser> implements CaseNoticesDataUserService {

    private static Logger logger = LoggerFactory.getLogger(CaseNoticesDataUserServiceImpl.class);

    /**
     * Each stored recipient is also cached here under the key RedisKeyConstant.CASE_NOTICE_USER
     * followed by the user id.
     */
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Used only for the existence checks; the inserts go through the inherited saveBatch.
     */
    @Resource
    private CaseNoticesDataUserMapper caseNoticesDataUserMapper;


    // 事件抄告监听消息
    @StreamListener(value = "input",condition = "headers['flag']=='case_notice'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受案件抄告消息为空！");
            return;
        }
        // The payload must hold a "data" object; without it the next line fails with a
        // NullPointerException.
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        CaseNoticesDataDTO caseNoticesDataDTO = jsonData.getJSONObject("data").toJavaObject(CaseNoticesDataDTO.class);
        JSONArray jsonArray = jsonData.getJSONArray("userIds");
        // The JSON arrays are serialized and parsed again as entity lists, so each entry takes its
        // fields from the matching JSON keys; both lists are null-checked below before use.
        String jsonString = JSONObject.toJSONString(jsonArray);
        List<CaseNoticesDataUser> caseNoticesDataUsers = JSONObject.parseArray(jsonString, CaseNoticesDataUser.class);
        JSONArray copyUsers = jsonData.getJSONArray("copyUsers");
        List<CaseNoticesDataUser> caseNoticesDataUsersCopy = JSONObject.parseArray(JSONObject.toJSONString(copyUsers), CaseNoticesDataUser.class);

        if (caseNoticesDataUsers != null && caseNoticesDataUsers.size() > 0) {
            // This is the duplicate check for type-1 rows of this case.
            List<CaseNoticesDataUser> existingUsers = caseNoticesDataUserMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataUser>()
                    .eq(CaseNoticesDataUser::getCaseId, caseNoticesDataDTO.getId())
                    .eq(CaseNoticesDataUser::getType, 1L));
            // The whole group is skipped when any type-1 row exists. For example, a later message
            // adding one new user to a case that already has two type-1 rows stores nothing.
            if (CollectionUtils.isEmpty(existingUsers)) {
                List<CaseNoticesDataUser> insertList = new ArrayList<>();
                for (CaseNoticesDataUser caseNoticesDataUser : caseNoticesDataUsers) {
                    caseNoticesDataUser.setType(1L);
                    caseNoticesDataUser.setCaseId(caseNoticesDataDTO.getId());
                    insertList.add(caseNoticesDataUser);
                    // The key holds only the user id, not the case or type, so a user listed in
                    // both arrays is first cached with type 1 and then overwritten by the copy
                    // loop with type 2.
                    redisTemplate.opsForValue().set(RedisKeyConstant.CASE_NOTICE_USER + caseNoticesDataUser.getUserId(), caseNoticesDataUser);
                }
                logger.info("案件抄告抄告人员数据准备批量插入数据库：" + insertList.size());
                // Redis entries are already written at this point, before the batch insert runs.
                saveBatch(insertList);
            }
        }

        // Same flow for copy recipients: checked, typed and cached as type 2.
        if (caseNoticesDataUsersCopy != null && caseNoticesDataUsersCopy.size() > 0) {
            List<CaseNoticesDataUser> existingUsers = caseNoticesDataUserMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataUser>()
                    .eq(CaseNoticesDataUser::getCaseId, caseNoticesDataDTO.getId())
                    .eq(CaseNoticesDataUser::getType, 2L));
            if (CollectionUtils.isEmpty(existingUsers)) {
                List<CaseNoticesDataUser> insertList = new ArrayList<>();
                for (CaseNoticesDataUser caseNoticesDataUser : caseNoticesDataUsersCopy) {
                    caseNoticesDataUser.setType(2L);
                    caseNoticesDataUser.setCaseId(caseNoticesDataDTO.getId());
                    insertList.add(caseNoticesDataUser);
                    redisTemplate.opsForValue().set(RedisKeyConstant.CASE_NOTICE_USER + caseNoticesDataUser.getUserId(), caseNoticesDataUser);
                }
                logger.info("案件抄告抄告人员数据准备批量插入数据库：" + insertList.size());
                saveBatch(insertList);
            }
        }


    }
}
