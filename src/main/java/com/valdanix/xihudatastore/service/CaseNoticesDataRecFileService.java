package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataRecFile;

/**
 * <p>
 * 问题通知单整改签收附件表 服务类
 * </p>
 *
 */
public interface CaseNoticesDataRecFileService extends IService<CaseNoticesDataRecFile> {

}
