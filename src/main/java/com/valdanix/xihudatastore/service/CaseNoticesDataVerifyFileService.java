package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerifyFile;

/**
 * <p>
 * 问题通知单整改核查附件表 服务类
 * </p>
 *
 */
public interface CaseNoticesDataVerifyFileService extends IService<CaseNoticesDataVerifyFile> {

}
