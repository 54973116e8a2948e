package com.valdanix.xihudatastore.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataRecFile;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataRecFileMapper;
import com.valdanix.xihudatastore.service.CaseNoticesDataRecFileService;

import org.springframework.stereotype.Service;

/**
 * 文件对应记录
 * CaseNoticesDataRecFileServiceImpl.java
 */
@Service
public class CaseNoticesDataRecFileServiceImpl extends ServiceImpl<CaseNoticesDataRecFileMapper, CaseNoticesDataRecFile>
        implements CaseNoticesDataRecFileService {
}
