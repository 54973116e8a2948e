/*
 * Exposes case-notice endpoints under /caseNoticesData: paging, counting, listing and detail
 * requests pass straight to CaseNoticesDataService, and each answer is wrapped in Result.success.
 * The export endpoint reuses the paged query and writes an Excel workbook into the servlet
 * response. The test endpoint downloads an image from the configured download URL, using a token
 * from PatrolReportApi. It then uploads the image as multipart to the configured upload URL and
 * stores the returned file id through CaseNoticesDataRecFileMapper. The test2 endpoint forwards an
 * uploaded file to the file-record Feign client.
 */
package com.valdanix.xihudatastore.controller;

import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dts.common.api.Result;
import com.valdanix.dts.common.dto.CaseNoticesDataReqDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataResDTO;
import com.valdanix.dts.common.dto.FileRecordDto;
import com.valdanix.dts.common.dto.ResultFileReordDTO;
import com.valdanix.xihu.thirdpart.api.rpc.PatrolReportApi;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataRecFile;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataRecFileMapper;
import com.valdanix.xihudatastore.exception.UnifiedException;
import com.valdanix.xihudatastore.service.CaseNoticesDataService;
import com.valdanix.xihudatastore.utils.ExcelHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 案件抄告 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/caseNoticesData")
@Api(tags = "案件抄告")
public class CaseNoticesDataController {

    @Resource
    private CaseNoticesDataService caseNoticesDataService;

    @Resource
    private PatrolReportApi patrolReportApi;

    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;

    @Resource
    private CaseNoticesDataRecFileMapper caseNoticesDataRecFileMapper;

    /**
     * Base download URL; the test endpoint appends the dir and isDown query parameters to it.
     */
    @Value("${downLoadFile.url}")
    private String downLoadFile;
    /**
     * Target of the multipart POST in the test endpoint; its JSON reply is parsed as
     * ResultFileReordDTO.
     */
    @Value("${upLoadFile.url}")
    private String upLoadFile;



    @GetMapping("page")
    @ApiOperation("分页")
    public Result<Page<CaseNoticesDataResDTO>> page(CaseNoticesDataReqDTO reqDTO){
        return Result.success(caseNoticesDataService.page(reqDTO));
    }

    @GetMapping("count")
    @ApiOperation("统计")
    public Result<Long> count(CaseNoticesDataReqDTO req){
        return Result.success(caseNoticesDataService.countAll(req));
    }

    @GetMapping("list")
    @ApiOperation("列表")
    public Result<List<CaseNoticesDataResDTO>> list(CaseNoticesDataReqDTO req){
        return Result.success(caseNoticesDataService.list(req));
    }

    @GetMapping("detail")
    @ApiOperation("详情")
    public Result<CaseNoticesDataResDTO> detail(@RequestParam("objectId") @Valid Long objectId){
        return Result.success(caseNoticesDataService.detail(objectId));
    }

    @GetMapping(value = "/export")
    @ApiOperation("案件抄告导出")
    public Result export(HttpServletResponse response,CaseNoticesDataReqDTO reqDTO){
        // The export writes exactly the records that the paged query returns for reqDTO.
        Page<CaseNoticesDataResDTO> page = caseNoticesDataService.page(reqDTO);
        // If the page is null or has no records, records stays null and that null is what the
        // exporter receives.
        List<CaseNoticesDataResDTO> records = null;
        if(page != null && !CollectionUtils.isEmpty(page.getRecords())){
            records = page.getRecords();
            // Replaces each row's objectId with its 1-based position so that the sheet shows a
            // running number; for example, three records get 1, 2 and 3.
            for(int i=0;i<records.size();i++)
                records.get(i).setObjectId((long) (i+1));
        }

        String sheetName = "案件抄告信息";
        String title = "案件抄告信息";
        ExportParams exportParams = new ExportParams(title, sheetName);

        try{
            ExcelHelper.exportExcel(response, CaseNoticesDataResDTO.class, records, exportParams);
        } catch (IOException e) {
            throw new UnifiedException("案件抄告列表导出失败");
        }
        return Result.success();
    }

    @GetMapping("test")
    public Result test(){
        String dir = "jpg/20200528/20200528183751533377.jpg";
        String isDown = "1";
        // Downloads a fixed image path with isDown=1 as a stream. The Authorization header holds a
        // token fetched from PatrolReportApi on every call, so that remote call has to succeed
        // first.
        InputStream inputStream = HttpRequest.get(downLoadFile + "?dir=" + dir  + "&isDown=" + isDown)
                .header("Authorization",patrolReportApi.getToken().getData().getToken()).execute().bodyStream();
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // The stream is sent as the form part multipartFile with the file name photo.jpg.
        builder.addBinaryBody("multipartFile", inputStream, ContentType.MULTIPART_FORM_DATA, "photo.jpg");
        HttpEntity entity = builder.build();
        HttpPost uploadFile = new HttpPost(upLoadFile);
        uploadFile.setEntity(entity);
        String s = null;
        // The download stream, the client and its response are closed after the upload.
        try (InputStream in = inputStream; CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(uploadFile)) {
            s = EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the upload threw an IOException, s is still null. A null DTO or a null ret skips the
        // insert, and success is returned anyway.
        ResultFileReordDTO resultFileReordDTO = JSONObject.parseObject(s, ResultFileReordDTO.class);
        FileRecordDto ret = resultFileReordDTO == null ? null : resultFileReordDTO.getRet();
        if(ret != null){
            // Links the returned file id to a fixed case id with type 1 in the rec-file table.
            CaseNoticesDataRecFile caseNoticesDataRecFile = new CaseNoticesDataRecFile();
            caseNoticesDataRecFile.setCaseId("451abdac2226415bbaeb131d02d90b6b");
            caseNoticesDataRecFile.setType(1);
            caseNoticesDataRecFile.setFileId(ret.getId());
            caseNoticesDataRecFileMapper.insert(caseNoticesDataRecFile);
        }
        return Result.success();
    }

    @PostMapping("test2")
    public Result test2(MultipartFile multipartFile){
        if (multipartFile!=null){
            // Only a non-null file is forwarded, with /xihu as the second argument and empty
            // strings for the first and last. A missing file still gets a success result.
            fileRecordFeignClient.upload("", "/xihu", multipartFile, "");
        }
        return Result.success();
    }

}
