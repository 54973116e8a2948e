/** Stand-in for the patrol report platform: its token, file upload from the file store, case exams and file download. */
package com.valdanix.standin;

import com.alibaba.fastjson.JSON;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihu.thirdpart.api.dto.UserInfoDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.DataDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.ResultCaseExamDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.ResultUploadFileMultDTO;
import com.valdanix.xihu.thirdpart.api.rpc.PatrolReportApi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/** Keeps its files by dir and the exams it received in memory; downloads need the token that getToken gives. */
@RestController
public class PatrolController implements PatrolReportApi {

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private final Map<String, DataDTO> files = new ConcurrentHashMap<>();

    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();

    private final List<Object> exams = new CopyOnWriteArrayList<>();

    private final FileStoreController fileStore;

    @Value("${standin.patrol-user-name}")
    private String userName;

    public PatrolController(FileStoreController fileStore) {
        this.fileStore = fileStore;
    }

    @Override
    public Result<UserInfoDTO> getToken() {
        UserInfoDTO user = new UserInfoDTO();
        user.setToken(token);
        user.setUserName(userName);
        return Result.success(user);
    }

    /** Copies each listed file-store file (by record id) into this store; ids the file store does not know are skipped. */
    @Override
    public Result<ResultUploadFileMultDTO> uploadFileMult(String files, String type) {
        List<DataDTO> stored = new ArrayList<>();
        for (FileRecordDto record : JSON.parseArray(files, FileRecordDto.class)) {
            byte[] content = fileStore.content(record.getId());
            if (content != null) {
                stored.add(store(null, record.getFileName(), content));
            }
        }
        ResultUploadFileMultDTO result = new ResultUploadFileMultDTO();
        result.setData(stored);
        return Result.success(result);
    }

    @Override
    public Result<ResultCaseExamDTO> caseExam(String caseExam) {
        exams.add(JSON.parse(caseExam));
        ResultCaseExamDTO result = new ResultCaseExamDTO();
        result.setFlag("true");
        result.setMsg("success");
        return Result.success(result);
    }

    /** The case exams received so far, in order. */
    @GetMapping("/patrolReport/exams")
    public List<Object> exams() {
        return exams;
    }

    @GetMapping("/ossFile/downLoadFile.do")
    public ResponseEntity<byte[]> downLoadFile(@RequestParam("dir") String dir,
                                               @RequestParam(value = "isDown", required = false) String isDown,
                                               @RequestHeader(value = HttpHeaders.AUTHORIZATION, required = false) String authorization) {
        if (!token.equals(authorization)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        DataDTO file = files.get(dir);
        if (file == null) {
            return ResponseEntity.notFound().build();
        }
        ContentDisposition disposition = ContentDisposition.builder("1".equals(isDown) ? "attachment" : "inline")
                .filename(file.getOriginName(), StandardCharsets.UTF_8).build();
        return ResponseEntity.ok().header(HttpHeaders.CONTENT_DISPOSITION, disposition.toString()).body(contents.get(dir));
    }

    /** Puts a file into this store at dir (a new dir when none is given), e.g. the file a case notice refers to. */
    @PostMapping("/ossFile/upload")
    public Result<DataDTO> upload(@RequestParam(value = "dir", required = false) String dir,
                                  @RequestParam("file") MultipartFile file) throws IOException {
        return Result.success(store(dir, file.getOriginalFilename(), file.getBytes()));
    }

    /** A new dir is "suffix/yyyyMMdd/id.suffix". */
    private DataDTO store(String dir, String originName, byte[] content) {
        DataDTO file = new DataDTO();
        file.setId(UUID.randomUUID().toString().replace("-", ""));
        if (!StringUtils.hasText(dir)) {
            String suffix = StringUtils.hasText(StringUtils.getFilenameExtension(originName))
                    ? StringUtils.getFilenameExtension(originName) : "bin";
            dir = suffix + "/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/" + file.getId() + "." + suffix;
        }
        file.setDir(dir);
        file.setOriginName(originName);
        file.setSize(String.valueOf(content.length));
        files.put(dir, file);
        contents.put(dir, content);
        return file;
    }
}
