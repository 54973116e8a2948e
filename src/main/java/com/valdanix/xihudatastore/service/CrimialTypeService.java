package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.CrimialType;

/**
 * <p>
 * 犯罪分类表 服务类
 * </p>
 *
*/
public interface CrimialTypeService extends IService<CrimialType> {

}
