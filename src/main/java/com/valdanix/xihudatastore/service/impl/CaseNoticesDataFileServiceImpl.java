/*
 * Stores the picture and video attachments of case notices that arrive as stream messages. Each
 * message holds a JSON payload with a data object for the case and optional pictures and videos
 * arrays, which are handled one after the other in the same way, with type 1 for pictures and 2
 * for videos. For a type that has no rows yet for the case id, each file is cached in Redis,
 * downloaded from the configured download URL and posted as a multipart upload to the configured
 * upload URL. Both lists are then saved in batches: the file rows, and the record rows that link
 * the case to the ids the upload service returns.
 */
package com.valdanix.xihudatastore.service.impl;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.CaseNoticesDataDTO;
import com.valdanix.dts.common.dto.FileRecordDto;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.ResultFileReordDTO;
import com.valdanix.xihu.thirdpart.api.rpc.PatrolReportApi;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataFile;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataRecFile;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataFileMapper;
import com.valdanix.xihudatastore.service.CaseNoticesDataFileService;
import com.valdanix.xihudatastore.service.CaseNoticesDataRecFileService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 案件抄告文件数据
 * CaseNoticesDataFileServiceImpl.java
 */
@Service
public class CaseNoticesDataFileServiceImpl extends ServiceImpl<CaseNoticesDataFileMapper, CaseNoticesDataFile>
        implements CaseNoticesDataFileService {

    /**
     * Shared by every message this bean consumes; all errors go through it.
     */
    private static Logger logger = LoggerFactory.getLogger(CaseNoticesDataFileServiceImpl.class);

    /**
     * Caches each attachment entity under a key made of a prefix constant and the file id.
     */
    @Resource
    private RedisTemplate redisTemplate;

    @Resource
    private CaseNoticesDataFileMapper caseNoticesDataFileMapper;
    @Resource
    private CaseNoticesDataRecFileService caseNoticesDataRecFileService;
    /**
     * Injected here but not called by any method in this class.
     */
    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;
    /**
     * Supplies the token sent as the Authorization header on each download.
     */
    @Resource
    private PatrolReportApi patrolReportApi;

    /**
     * Base download address; consume adds dir and isDown=1 as query parameters.
     */
    @Value("${downLoadFile.url}")
    private String downLoadFile;
    /**
     * Address that receives each downloaded file as a multipart POST.
     */
    @Value("${upLoadFile.url}")
    private String upLoadFile;

    /**
     * Receives only messages on the input binding whose flag header equals case_notice. Other
     * flags are left to other listeners.
     */
    @StreamListener(value = "input",condition = "headers['flag']=='case_notice'")
    public void consume(@Payload MessageDataDTO message) {
        // A null message is logged and dropped before any parsing.
        if(message == null){
            logger.error("接受案件抄告消息为空！");
            return;
        }

        // The payload must hold a data object. The pictures and videos arrays may be missing:
        // toJSONString turns a missing array into "null", parseArray then returns null, and the
        // isEmpty checks below skip that type.
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());

        //案件抄告大类
        CaseNoticesDataDTO caseNoticesDataDTO = jsonData.getJSONObject("data").toJavaObject(CaseNoticesDataDTO.class);

        //案件抄告附件-图片
        JSONArray pictures = jsonData.getJSONArray("pictures");
        List<CaseNoticesDataFile> caseNoticesDataFiles = JSONObject.parseArray(JSONObject.toJSONString(pictures), CaseNoticesDataFile.class);

        //案件抄告附件-视频
        JSONArray videos = jsonData.getJSONArray("videos");
        List<CaseNoticesDataFile> caseNoticesDataFileVideo = JSONObject.parseArray(JSONObject.toJSONString(videos), CaseNoticesDataFile.class);

        /** 图片不为空时，判断该案件图片是否已存在  */
        if (!CollectionUtils.isEmpty(caseNoticesDataFiles)) {
            // Acts as a per-case, per-type guard. If even one picture row already exists for the
            // case id, the whole picture list of this message is skipped, so a message that is
            // delivered again adds no duplicate pictures.
            List<CaseNoticesDataFile> existingFiles = caseNoticesDataFileMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataFile>().eq(CaseNoticesDataFile::getCaseId, caseNoticesDataDTO.getId()).eq(CaseNoticesDataFile::getType, 1));

            if (CollectionUtils.isEmpty(existingFiles)) {
                List<CaseNoticesDataFile> insertList = new ArrayList<>();
                List<CaseNoticesDataRecFile> recFileList = new ArrayList<>();
                for (CaseNoticesDataFile caseNoticesDataFile : caseNoticesDataFiles) {
                    // Type and case id come from the message context rather than from the array
                    // entries, so both are set before the entity is cached or saved.
                    caseNoticesDataFile.setType(1);
                    caseNoticesDataFile.setCaseId(caseNoticesDataDTO.getId());
                    insertList.add(caseNoticesDataFile);
                    // The cache write happens before the download, so an entry is stored even when
                    // the transfer later fails.
                    redisTemplate.opsForValue().set(RedisKeyConstant.CASE_NOTICE_FILE + caseNoticesDataFile.getId(), caseNoticesDataFile);
                    // A new token is requested for every file. The dir value is joined into the
                    // query string as it is, and the whole response body is read as a stream.
                    InputStream inputStream = HttpRequest
                            .get(downLoadFile + "?dir=" + caseNoticesDataFile.getDir() + "&isDown=1")
                            .header("Authorization", patrolReportApi.getToken().getData().getToken())
                            .execute()
                            .bodyStream();
                    String[] split = caseNoticesDataFile.getDir().split("/");

                    if (inputStream != null) {
                        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
                        // The upload service receives the bytes under the form field
                        // multipartFile, with the attachment's original name as the file name.
                        multipartEntityBuilder.addBinaryBody("multipartFile", inputStream, ContentType.MULTIPART_FORM_DATA, caseNoticesDataFile.getOriginName());
                        HttpEntity entity = multipartEntityBuilder.build();
                        HttpPost post = new HttpPost(upLoadFile);
                        post.setEntity(entity);
                        String s = null;
                        // The download stream, the client and its response are closed after each upload.
                        try (InputStream in = inputStream; CloseableHttpClient client = HttpClients.createDefault();
                             CloseableHttpResponse response = client.execute(post)) {
                            // The reply body is read as a string while the response is still open,
                            // before try-with-resources closes it.
                            s = EntityUtils.toString(response.getEntity());

                        } catch (IOException e) {
                            logger.error("案件抄告图片上传失败：" + caseNoticesDataFile.getId(), e);
                        }
                        ResultFileReordDTO resultFileReordDTO = JSONObject.parseObject(s, ResultFileReordDTO.class);
                        // A failed upload leaves no reply, which keeps the file row but adds no record row.
                        FileRecordDto ret = resultFileReordDTO == null ? null : resultFileReordDTO.getRet();
                        if (ret != null) {
                            CaseNoticesDataRecFile caseNoticesDataRecFile = new CaseNoticesDataRecFile();
                            caseNoticesDataRecFile.setCaseId(caseNoticesDataDTO.getId());
                            caseNoticesDataRecFile.setType(1);
                            // The fileId is the id assigned by the upload service, not the id from
                            // the message.
                            caseNoticesDataRecFile.setFileId(ret.getId());
                            recFileList.add(caseNoticesDataRecFile);
                        }

                    }

                }

                logger.info("案件抄告文件数据准备批量插入数据库条数：" + insertList.size());
                // File rows are saved for every picture, while record rows are saved only for
                // successful uploads. For example, three pictures with one failed upload give
                // three file rows but two record rows. The two saves are separate calls.
                this.saveBatch(insertList);
                caseNoticesDataRecFileService.saveBatch(recFileList);
            }
        }


        /** 视频不为空时，判断该案件视频是否已存在  */
        if (!CollectionUtils.isEmpty(caseNoticesDataFileVideo)) {
            // Same guard as for pictures, but keyed on type 2, so existing pictures never block
            // videos of the same case.
            List<CaseNoticesDataFile> existingFiles = caseNoticesDataFileMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataFile>().eq(CaseNoticesDataFile::getCaseId, caseNoticesDataDTO.getId()).eq(CaseNoticesDataFile::getType, 2));

            if (CollectionUtils.isEmpty(existingFiles)) {
                List<CaseNoticesDataFile> insertList = new ArrayList<>();
                List<CaseNoticesDataRecFile> recFileList = new ArrayList<>();
                for (CaseNoticesDataFile caseNoticesDataFile : caseNoticesDataFileVideo) {
                    // Type 2 marks both the file row and its record row as video.
                    caseNoticesDataFile.setType(2);
                    caseNoticesDataFile.setCaseId(caseNoticesDataDTO.getId());
                    insertList.add(caseNoticesDataFile);
                    // As with pictures, the cache entry is written before the transfer is
                    // attempted.
                    redisTemplate.opsForValue().set(RedisKeyConstant.CASE_NOTICE_FILE + caseNoticesDataFile.getId(), caseNoticesDataFile);
                    // The download and upload sequence is the same as for pictures. Only the type
                    // and the log text differ.
                    InputStream inputStream = HttpRequest
                            .get(downLoadFile + "?dir=" + caseNoticesDataFile.getDir() + "&isDown=1")
                            .header("Authorization", patrolReportApi.getToken().getData().getToken())
                            .execute()
                            .bodyStream();
                    String[] split = caseNoticesDataFile.getDir().split("/");
                    if (inputStream != null) {
                        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
                        multipartEntityBuilder.addBinaryBody("multipartFile", inputStream, ContentType.MULTIPART_FORM_DATA, caseNoticesDataFile.getOriginName());
                        HttpEntity entity = multipartEntityBuilder.build();
                        HttpPost post = new HttpPost(upLoadFile);
                        post.setEntity(entity);

                        String s = null;
                        // The download stream, the client and its response are closed after each upload.
                        try (InputStream in = inputStream; CloseableHttpClient client = HttpClients.createDefault();
                             CloseableHttpResponse response = client.execute(post)) {
                            s = EntityUtils.toString(response.getEntity());
                        } catch (IOException e) {
                            logger.error("案件抄告视频上传失败：" + caseNoticesDataFile.getId(), e);
                        }
                        // An IOException in the upload leaves s null. fastjson parseObject returns
                        // null for null text, so the check below adds no record row.
                        ResultFileReordDTO resultFileReordDTO = JSONObject.parseObject(s, ResultFileReordDTO.class);
                        // A failed upload leaves no reply, which keeps the file row but adds no record row.
                        FileRecordDto ret = resultFileReordDTO == null ? null : resultFileReordDTO.getRet();
                        if (ret != null) {
                            CaseNoticesDataRecFile caseNoticesDataRecFile = new CaseNoticesDataRecFile();
                            caseNoticesDataRecFile.setCaseId(caseNoticesDataDTO.getId());
                            caseNoticesDataRecFile.setType(2);
                            caseNoticesDataRecFile.setFileId(ret.getId());
                            recFileList.add(caseNoticesDataRecFile);
                        }

                    }

                }
                // The count logged is every video in the message, including those whose upload did
                // not return a record.
                logger.info("案件抄告视频数据准备批量插入数据库条数：" + insertList.size());
                this.saveBatch(insertList);
                caseNoticesDataRecFileService.saveBatch(recFileList);

            }
        }
    }

    /**
     * Downloads the file at dir in the same way as consume and wraps the stream in a
     * MockMultipartFile. Its name is the third path segment: "x/y/z.mp4" splits into x, y and
     * z.mp4, giving z.mp4. A dir with fewer than three segments throws
     * ArrayIndexOutOfBoundsException.
     */
    private void downloadFile(String dir) {
        InputStream inputStream = HttpRequest
                .get(downLoadFile + "?dir=" + dir + "&isDown=1")
                .header("Authorization", patrolReportApi.getToken().getData().getToken())
                .execute()
                .bodyStream();
        String[] split = dir.split("/");
        try {
           new MockMultipartFile(split[2],"", ContentType.APPLICATION_OCTET_STREAM.toString(),inputStream );
        } catch (IOException e) {
            // An IOException from reading the stream is printed to standard error, not to the
            // class logger.
            e.printStackTrace();
        }
    }


}
