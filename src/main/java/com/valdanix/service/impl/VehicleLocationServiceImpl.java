package com.valdanix.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dao.entity.VehicleLocation;
import com.valdanix.dao.mapper.VehicleLocationMapper;
import com.valdanix.service.VehicleLocationService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 车辆实时位置数据
 * </p>
 *
 */
@Service
public class VehicleLocationServiceImpl extends ServiceImpl<VehicleLocationMapper, VehicleLocation> implements VehicleLocationService {



}
