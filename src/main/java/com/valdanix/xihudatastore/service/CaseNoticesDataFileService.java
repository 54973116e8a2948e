package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataFile;

/**
 * <p>
 * 问题-通知单-附件信息表 服务类
 * </p>
 *
 */
public interface CaseNoticesDataFileService extends IService<CaseNoticesDataFile> {

}
