/*
 * Handles the review of a case notice. caseVerify re-uploads the attached files and sends the
 * review to the third-party patrol report service, and logs that call as a report-situation row.
 * It then stores a local verify record with its file links and sets the case state to "3". detail
 * reads back the newest verify record of a case and resolves its stored file ids through the
 * file-record client into picture and video DTOs. File ids flow from the request through
 * fileRecordFeignClient.details to uploadFileMult, whose returned ids go into the exam payload.
 */
package com.valdanix.xihudatastore.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dto.Result;
import com.valdanix.dts.common.dto.CaseExamDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataVerifyDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataVerifyReqDTO;
import com.valdanix.dts.common.dto.FileDTO;
import com.valdanix.dts.common.dto.Pictures;
import com.valdanix.dts.common.dto.VideoFileDTO;
import com.valdanix.dts.common.dto.Videos;
import com.valdanix.xihu.basicinfo.dto.common.LoginInDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.DataDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.ResultCaseExamDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.ResultUploadFileMultDTO;
import com.valdanix.xihu.thirdpart.api.rpc.PatrolReportApi;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesData;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerify;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataVerifyFile;
import com.valdanix.xihudatastore.dao.entity.ReportSituation;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataMapper;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataVerifyFileMapper;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataVerifyMapper;
import com.valdanix.xihudatastore.dao.mapper.ReportSituationMapper;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.helper.StaffHelper;
import com.valdanix.xihudatastore.service.CaseNoticesDataVerifyFileService;
import com.valdanix.xihudatastore.service.CaseNoticesDataVerifyService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 案件审核表 服务实现类
 * </p>
 */
@Service
public class CaseNoticesDataVerifyServiceImpl extends ServiceImpl<CaseNoticesDataVerifyMapper, CaseNoticesDataVerify> implements CaseNoticesDataVerifyService {


    private static final Logger log = LoggerFactory.getLogger(CaseNoticesDataVerifyServiceImpl.class);


    /**
     * Third-party client used for the user name (getToken), file re-upload (uploadFileMult) and
     * the review submission (caseExam).
     */
    @Resource
    private PatrolReportApi patrolReportApi;

    @Resource
    private StaffHelper staffHelper;

    @Resource
    private CaseNoticesDataVerifyMapper caseNoticesDataVerifyMapper;

    /**
     * The service is used for the batch insert of file rows; the mapper below is used for reading
     * them back.
     */
    @Resource
    private CaseNoticesDataVerifyFileService caseNoticesDataVerifyFileService;

    @Resource
    private CaseNoticesDataVerifyFileMapper caseNoticesDataVerifyFileMapper;

    /**
     * Resolves stored file ids into file records, both before the re-upload and when building
     * detail output.
     */
    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;

    @Resource
    private CaseNoticesDataMapper caseNoticesDataMapper;

    @Resource
    private ReportSituationMapper reportSituationMapper;

    /**
     * Returns true only when the third-party call answers code "200". The local verify record,
     * file rows and state change are written even when it returns false; only the permission
     * refusal below stops them.
     */
    @Override
    public Boolean caseVerify(String token, CaseNoticesDataVerifyReqDTO  reqDTO) {
        CaseExamDTO caseExamDTO = new CaseExamDTO();
        caseExamDTO.setId(reqDTO.getCaseId());
        caseExamDTO.setContent(reqDTO.getContent());
        //查询获取用户名称
        // Only the user name of the token response is logged, never the token itself.
        log.info("打印案件抄告审核中调用第三方服务中的rpc接口=="+patrolReportApi.getToken().getData().getUserName());
        // The user name comes from the third-party getToken call, not from the token argument, and
        // this is a second call to it.
        caseExamDTO.setUserName(patrolReportApi.getToken().getData().getUserName());

        // 图片视频
        List<Pictures> picturesList = new ArrayList<>();
        List<Videos> videosList = new ArrayList<>();
        caseExamDTO.setPictures(picturesList);
        caseExamDTO.setVideos(videosList);

        //上传图片
        if (!StringUtils.isEmpty(reqDTO.getPictures())) {
            Result<List<FileRecordDto>> picFileR = fileRecordFeignClient.details(reqDTO.getPictures());
            if (picFileR != null && !CollectionUtils.isEmpty(picFileR.getRet())) {
                // Both pictures and videos are uploaded with the same second argument, "1".
                com.valdanix.xihu.common.api.Result<ResultUploadFileMultDTO> resultUploadFileMultDTOResult = patrolReportApi.uploadFileMult(JSON.toJSONString(picFileR.getRet()), "1");
                if (resultUploadFileMultDTOResult != null && resultUploadFileMultDTOResult.getData() != null && !CollectionUtils.isEmpty(resultUploadFileMultDTOResult.getData().getData())) {
                    List<DataDTO> data = resultUploadFileMultDTOResult.getData().getData();
                    for (DataDTO dto : data) {
                        Pictures pictures = new Pictures();
                        pictures.setSizes(dto.getSize());
                        pictures.setOriginName(dto.getOriginName());
                        pictures.setId(dto.getId());
                        pictures.setDir(dto.getDir());
                        picturesList.add(pictures);
                        // Overwritten on every pass, so with three pictures the DTO keeps only the
                        // third returned id, while the list holds all three.
                        caseExamDTO.setPicturesId(dto.getId());
                    }
                }
            }
        }
        //上传视频
        if (!StringUtils.isEmpty(reqDTO.getVideos())) {
            Result<List<FileRecordDto>> videoFileR = fileRecordFeignClient.details(reqDTO.getVideos());
            if (videoFileR != null && !CollectionUtils.isEmpty(videoFileR.getRet())) {
                com.valdanix.xihu.common.api.Result<ResultUploadFileMultDTO> resultUploadFileMultDTOResult = patrolReportApi.uploadFileMult(JSON.toJSONString(videoFileR.getRet()), "1");
                if (resultUploadFileMultDTOResult != null && resultUploadFileMultDTOResult.getData() != null && !CollectionUtils.isEmpty(resultUploadFileMultDTOResult.getData().getData())) {
                    List<DataDTO> data = resultUploadFileMultDTOResult.getData().getData();
                    for (DataDTO dto : data) {
                        Videos videos = new Videos();
                        videos.setSizes(dto.getSize());
                        videos.setOriginName(dto.getOriginName());
                        videos.setId(dto.getId());
                        videos.setDir(dto.getDir());
                        videosList.add(videos);
                        // Same as for pictures: only the last returned video id remains.
                        caseExamDTO.setVideosId(dto.getId());
                    }
                }
            }
        }

        Boolean flag = false;
        com.valdanix.xihu.common.api.Result<ResultCaseExamDTO> caseExamResult = patrolReportApi.caseExam(JSON.toJSONString(caseExamDTO));
        // The call is recorded with business type 9 and the request's own id, not the case id. It
        // is saved before any result check, so refused and failed calls are recorded too.
        saveReport(9, reqDTO.getId(), JSONObject.toJSONString(caseExamDTO), caseExamResult);
        // The returned flag uses the response code, while saveReport marks success from the data
        // flag "true"; the two tests can disagree.
        if (caseExamResult != null && "200".equals(caseExamResult.getCode())) {
            flag = true;
        }
        // A permission refusal aborts after the report row is saved but before any verify record
        // or state change is written. A missing result or data counts as a failed call.
        if (caseExamResult != null && caseExamResult.getData() != null && "您没有此案件的处理权限！".equals(caseExamResult.getData().getMsg())){
            throw new UnifiedException("您没有此案件的处理权限！");
        }

        // 审核的案件抄告
        CaseNoticesDataVerify caseNoticesDataVerify = new CaseNoticesDataVerify();
        // The staff record comes from the token argument and supplies the id and the
        // region-org-name label below.
        LoginInDTO staff = StaffHelper.getStaff(token);
        Long staffId = staff.getStaffInfo().getId();
        caseNoticesDataVerify.setCaseId(reqDTO.getCaseId());
        caseNoticesDataVerify.setContent(reqDTO.getContent());
        caseNoticesDataVerify.setStaffId(staffId);
        caseNoticesDataVerify.setStaffInfo("西湖区-" + staff.getStaffInfo().getOrgName() + "-" + staff.getStaffInfo().getName());
        caseNoticesDataVerify.setTime(LocalDateTime.now());
        // The file rows below read caseNoticesDataVerify.getId() after this insert, so they rely
        // on the insert filling the generated id into the entity.
        caseNoticesDataVerifyMapper.insert(caseNoticesDataVerify);

        List<CaseNoticesDataVerifyFile> fileList =new ArrayList<>();
        // 上传的图片
        if (!CollectionUtils.isEmpty(reqDTO.getPictures())){
            for (String pic:reqDTO.getPictures()){
                CaseNoticesDataVerifyFile caseNoticesDataVerifyFile =new CaseNoticesDataVerifyFile();
                caseNoticesDataVerifyFile.setCaseVerifyId(caseNoticesDataVerify.getId());
                caseNoticesDataVerifyFile.setType(1);
                caseNoticesDataVerifyFile.setFileId(pic);
                fileList.add(caseNoticesDataVerifyFile);
            }
        }
        // 上传的视频
        if (!CollectionUtils.isEmpty(reqDTO.getVideos())){
            for (String pic:reqDTO.getVideos()){
                CaseNoticesDataVerifyFile caseNoticesDataVerifyFile =new CaseNoticesDataVerifyFile();
                caseNoticesDataVerifyFile.setCaseVerifyId(caseNoticesDataVerify.getId());
                caseNoticesDataVerifyFile.setType(2);
                caseNoticesDataVerifyFile.setFileId(pic);
                fileList.add(caseNoticesDataVerifyFile);
            }
        }

        if (!CollectionUtils.isEmpty(fileList)) {
            caseNoticesDataVerifyFileService.saveBatch(fileList);
        }


        // 案件抄告状态更新
        CaseNoticesData caseNoticesData =new CaseNoticesData();
        caseNoticesData.setId(reqDTO.getCaseId());
        // 已核实回复
        caseNoticesData.setState("3");
        // The entity carries only the id and the new state; the update is matched on the case id.
        caseNoticesDataMapper.update(caseNoticesData,new LambdaQueryWrapper<CaseNoticesData>().eq(CaseNoticesData::getId,reqDTO.getCaseId()));

        return flag;
    }

    /**
     * Throws on a null caseId. Returns an empty DTO when the case has no verify record, and
     * otherwise the newest record with its resolved pictures and videos.
     */
    @Override
    public CaseNoticesDataVerifyDTO detail(String caseId) {
        CaseNoticesDataVerifyDTO caseNoticesDataVerifyDTO = new  CaseNoticesDataVerifyDTO();
        if (caseId == null){
            throw new UnifiedException("案件id不能为空");
        }
        // Each caseVerify call inserts a new verify row, so the latest one of the case is shown.
        CaseNoticesDataVerify caseNoticesDataVerify = caseNoticesDataVerifyMapper.selectOne(new LambdaQueryWrapper<CaseNoticesDataVerify>().eq(CaseNoticesDataVerify::getCaseId,caseId).orderByDesc(CaseNoticesDataVerify::getId).last("LIMIT 1"));
        if (caseNoticesDataVerify ==null){
            return caseNoticesDataVerifyDTO;
        }
        // Copies the properties whose names match; the picture and video lists are filled in
        // afterwards.
        BeanUtils.copyProperties(caseNoticesDataVerify, caseNoticesDataVerifyDTO);
        caseNoticesDataVerifyDTO.setPictures(listFile(caseNoticesDataVerify.getId()));
        caseNoticesDataVerifyDTO.setVideos(listVideo(caseNoticesDataVerify.getId()));
        return caseNoticesDataVerifyDTO;
    }


    /**
     * Returns an empty list when the verify record has no type-1 rows, when all their file ids are
     * null, or when the client returns no records.
     */
    private List<FileDTO> listFile(Long id) {
        List<FileDTO> retList = new ArrayList<>();
        List<CaseNoticesDataVerifyFile> caseNoticesDataVerifyFiles = caseNoticesDataVerifyFileMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataVerifyFile>().eq(CaseNoticesDataVerifyFile::getCaseVerifyId, id).eq(CaseNoticesDataVerifyFile::getType, 1));
        if (CollectionUtils.isEmpty(caseNoticesDataVerifyFiles)) {
            return retList;
        }
        List<String> fileIds = caseNoticesDataVerifyFiles.stream().filter(f -> f.getFileId() != null).map(CaseNoticesDataVerifyFile::getFileId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(fileIds)) {
            return retList;
        }
        Result<List<FileRecordDto>> details = fileRecordFeignClient.details(fileIds);
        if (details == null || details.getRet() == null) {
            return retList;
        }
        List<FileRecordDto> dtoList = details.getRet();
        for (FileRecordDto d : dtoList) {
            FileDTO fileDTO = new FileDTO();
            fileDTO.setFileName(d.getFileName());
            fileDTO.setFileSize(d.getFileSize());
            fileDTO.setFid(d.getFid());
            fileDTO.setSuffix(d.getSuffix());
            // The fid is appended directly to the master URL with no separator added, so the base
            // value must already end with one for the link to resolve.
            fileDTO.setSeaWeedfsMasterUrl(d.getSeaWeedfsMasterUrl() + d.getFid());
            fileDTO.setId(d.getId());
            retList.add(fileDTO);
        }
        return retList;

    }

    /**
     * Same lookup as listFile for type-2 rows, but mapped into video fields and without the record
     * id.
     */
    private List<VideoFileDTO> listVideo(Long id) {
        List<VideoFileDTO> retList = new ArrayList<>();
        List<CaseNoticesDataVerifyFile> caseNoticesDataVerifyFiles = caseNoticesDataVerifyFileMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataVerifyFile>().eq(CaseNoticesDataVerifyFile::getCaseVerifyId, id).eq(CaseNoticesDataVerifyFile::getType, 2));
        if (CollectionUtils.isEmpty(caseNoticesDataVerifyFiles)) {
            return retList;
        }
        List<String> fileIds = caseNoticesDataVerifyFiles.stream().filter(f -> f.getFileId() != null).map(CaseNoticesDataVerifyFile::getFileId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(fileIds)) {
            return retList;
        }
        Result<List<FileRecordDto>> details = fileRecordFeignClient.details(fileIds);
        if (details == null || details.getRet() == null) {
            return retList;
        }
        List<FileRecordDto> dtoList = details.getRet();
        for (FileRecordDto d : dtoList) {
            VideoFileDTO fileDTO = new VideoFileDTO();
            fileDTO.setVideoFileName(d.getFileName());
            fileDTO.setVideoFileSize(d.getFileSize());
            fileDTO.setVideoFid(d.getFid());
            fileDTO.setVideoSuffix(d.getSuffix());
            fileDTO.setVideoFullUrl(d.getSeaWeedfsMasterUrl() + d.getFid());
            retList.add(fileDTO);
        }
        return retList;
    }

    /**
     * A null result is stored as a failed call. Only the data part is stored as the response.
     */
    private void saveReport(Integer type, Long businessId, String requestContent, com.valdanix.xihu.common.api.Result<ResultCaseExamDTO> result) {
        ReportSituation reportSituation = new ReportSituation();
        reportSituation.setBusinessType(type);
        reportSituation.setBusinessId(businessId);
        reportSituation.setRequestContent(requestContent);
        reportSituation.setResponseContent(result == null ? null : JSONObject.toJSONString(result.getData()));
        // Every report row written here records a single attempt.
        reportSituation.setNum(1);
        // Success requires the data flag to be the string "true". Any other value, missing data or
        // a null result stores 0 and leaves the success time unset.
        if (result != null && result.getData() != null && "true".equals(result.getData().getFlag())) {
            reportSituation.setResult(1);
            reportSituation.setSuccessTime(LocalDateTime.now());
        } else {
            reportSituation.setResult(0);
        }
        reportSituationMapper.insert(reportSituation);
    }
}
