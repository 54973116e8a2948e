/*
 * Stores inspection items received from the "input" binding and serves them back as a two-level
 * tree of big classes and their small classes. consume copies the message's JSON into an entity,
 * marks it type 1 when its pid is "-1" and type 2 otherwise, inserts it only when its id is new,
 * and caches it in Redis. tree reads every stored row and groups each row whose pid is not "-1"
 * under the top-level row whose id equals that pid.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.PullInspectionItemDTO;
import com.valdanix.dts.common.dto.PullInspectionItemListDTO;
import com.valdanix.xihudatastore.dao.entity.PullInspectionItem;
import com.valdanix.xihudatastore.dao.mapper.PullInspectionItemMapper;
import com.valdanix.xihudatastore.dao.mapper.QuestionListContentMapper;
import com.valdanix.xihudatastore.service.PullInspectionItemService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
 *  巡检项下拉服务实现类
 * </p>
 *
 */
@Service
public class PullInspectionItemServiceImpl extends ServiceImpl<PullInspectionItemMapper, PullInspectionItem> implements PullInspectionItemService {

    private static final Logger log = LoggerFactory.getLogger(PullInspectionItemServiceImpl.class);

    @Resource
    private RedisTemplate redisTemplate;

    @Resource
    private QuestionListContentMapper questionListContentMapper;

    @StreamListener(value = "input", condition = "headers['flag']=='inspection_item'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            log.error("接收巡检项消息为空！");
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        PullInspectionItemDTO pullInspectionItemDTO = jsonData.toJavaObject(PullInspectionItemDTO.class);
        log.info("开始巡检项接口数据");
        PullInspectionItem pullInspectionItem = new PullInspectionItem();
        BeanUtils.copyProperties(pullInspectionItemDTO,pullInspectionItem);

        // A pid of "-1" marks a top-level item, so type 1 is a big class and type 2 a small class.
        // A null pid also falls into type 2.
        if ("-1".equals(pullInspectionItem.getPid())) {
            pullInspectionItem.setType(1);
        } else {
            pullInspectionItem.setType(2);
        }

        log.info("巡检项数据准备插入数据库");
        // An existing id leaves the stored row unchanged, but the cache below is still overwritten
        // with the incoming data.
        List<PullInspectionItem> pullInspectionItems = baseMapper.selectList(new LambdaQueryWrapper<PullInspectionItem>().eq(PullInspectionItem::getId, pullInspectionItem.getId()));
        if (CollectionUtils.isEmpty(pullInspectionItems)) {
            baseMapper.insert(pullInspectionItem);
        }
        redisTemplate.opsForValue().set(RedisKeyConstant.INSPECTION_ITEM + pullInspectionItem.getId(), pullInspectionItem);
    }

    @Override
    public List<PullInspectionItemListDTO> tree() {
        List<PullInspectionItemListDTO> retList = new ArrayList<>();
        List<PullInspectionItem> pullInspectionItems = baseMapper.selectList(null);
        if(CollectionUtils.isEmpty(pullInspectionItems)){
            return retList;
        }

        // Top-level rows, kept in the order the mapper returned them; this order becomes the order
        // of the returned list.
        List<PullInspectionItem> bigClassList =pullInspectionItems.stream().filter(f -> f.getPid() != null && "-1".equals(f.getPid())).collect(Collectors.toList());

        List<PullInspectionItemDTO> list = new ArrayList<>();
        for (PullInspectionItem p : pullInspectionItems) {
            PullInspectionItemDTO pullInspectionItemDTO = new PullInspectionItemDTO();
            BeanUtils.copyProperties(p, pullInspectionItemDTO);
            list.add(pullInspectionItemDTO);
        }

        // Children are keyed by their pid, and groupingBy keeps each group in list order. For rows
        // A (pid -1), B and C (pid A's id) and D (pid Z, with no such parent), the map is {A: [B,
        // C], Z: [D]}. The loop below then yields one node A with list [B, C], and D appears
        // nowhere.
        Map<String, List<PullInspectionItemDTO>> smallClassMap =
                list.stream().filter(f -> f.getPid() != null && !"-1".equals(f.getPid())).collect(Collectors.groupingBy(PullInspectionItemDTO::getPid));

        for (PullInspectionItem big : bigClassList) {
            PullInspectionItemListDTO pullInspectionItemListDTO = new PullInspectionItemListDTO();
            retList.add(pullInspectionItemListDTO);
            pullInspectionItemListDTO.setInsName(big.getInsName());
            pullInspectionItemListDTO.setId(big.getId());
            // A big class with no children is still returned, with its list left unset.
            if (smallClassMap != null && smallClassMap.containsKey(big.getId())) {
                pullInspectionItemListDTO.setList(smallClassMap.get(big.getId()));
            }
        }
        return retList;
    }
}
