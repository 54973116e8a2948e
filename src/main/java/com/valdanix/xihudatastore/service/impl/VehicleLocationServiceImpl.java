package com.valdanix.xihudatastore.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.xihudatastore.dao.entity.VehicleLocation;
import com.valdanix.xihudatastore.dao.mapper.VehicleLocationMapper;
import com.valdanix.xihudatastore.service.VehicleLocationService;

import org.springframework.stereotype.Service;

/**
 * @Description: 车辆坐标
 */
@Service
public class VehicleLocationServiceImpl extends ServiceImpl<VehicleLocationMapper, VehicleLocation> implements VehicleLocationService {
}
