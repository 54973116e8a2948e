package com.valdanix.xihudatastore.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.xihudatastore.dao.entity.StaSluiceGateData;
import com.valdanix.xihudatastore.dao.mapper.StaSluiceGateDataMapper;
import com.valdanix.xihudatastore.service.StaSluiceGateDataService;

import org.springframework.stereotype.Service;

/**
 * @Description: 闸站数据
 */
@Service
public class StaSluiceGateDataServiceImpl extends ServiceImpl<StaSluiceGateDataMapper, StaSluiceGateData> implements StaSluiceGateDataService {



}
