package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataUser;

/**
 * <p>
 * 工单工单参与人表 服务类
 * </p>
 *
*/
public interface CaseNoticesDataUserService extends IService<CaseNoticesDataUser> {

}
