package com.valdanix.xihudatastore.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerifyFile;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataVerifyFileMapper;
import com.valdanix.xihudatastore.service.CaseNoticesDataVerifyFileService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 案件抄告处置信息审核附件 服务实现类
 * </p>
 */
@Service
public class CaseNoticesDataVerifyFileServiceImpl extends ServiceImpl<CaseNoticesDataVerifyFileMapper, CaseNoticesDataVerifyFile> implements CaseNoticesDataVerifyFileService {

}
