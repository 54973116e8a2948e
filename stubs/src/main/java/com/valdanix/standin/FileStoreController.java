/** Stand-in for the file store (dfs): uploads, file records by id and the raw file behind a record's fid. */
package com.valdanix.standin;

import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dto.Result;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/** Keeps the files in memory; a record's seaWeedfsMasterUrl + fid is GET /file/raw/{fid}. */
@RestController
public class FileStoreController implements IFileRecordFeignClient {

    private static final String RAW_URL = "http://localhost:" + StandInServer.PORT + "/file/raw/";

    private final Map<String, FileRecordDto> records = new ConcurrentHashMap<>();

    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();

    @Override
    public Result<List<FileRecordDto>> details(List<String> fileIds) {
        return ok(fileIds.stream().map(records::get).filter(Objects::nonNull).collect(Collectors.toList()));
    }

    /** Also takes the service's raw multipart POST, which sends only curPath (the store keeps no folders). */
    @Override
    public Result<FileRecordDto> upload(@RequestParam(value = "fileName", required = false) String fileName,
                                        @RequestParam(value = "curPath", required = false) String curPath,
                                        MultipartFile multipartFile,
                                        @RequestParam(value = "remark", required = false) String remark) {
        try {
            String name = StringUtils.hasText(fileName) ? fileName : multipartFile.getOriginalFilename();
            return ok(store(name, multipartFile.getBytes()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @GetMapping("/file/raw/{fid}")
    public ResponseEntity<byte[]> raw(@PathVariable("fid") String fid) {
        byte[] bytes = contents.get(fid);
        return bytes == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(bytes);
    }

    private FileRecordDto store(String fileName, byte[] bytes) {
        FileRecordDto record = new FileRecordDto();
        record.setId(UUID.randomUUID().toString().replace("-", ""));
        record.setFid(UUID.randomUUID().toString().replace("-", ""));
        record.setFileName(fileName);
        record.setFileSize((long) bytes.length);
        record.setSuffix(StringUtils.getFilenameExtension(fileName));
        record.setSeaWeedfsMasterUrl(RAW_URL);
        contents.put(record.getFid(), bytes);
        records.put(record.getId(), record);
        return record;
    }

    /** The content of the file with this record id, or null. */
    byte[] content(String id) {
        FileRecordDto record = records.get(id);
        return record == null ? null : contents.get(record.getFid());
    }

    private static <T> Result<T> ok(T ret) {
        Result<T> result = new Result<>();
        result.setCode("200");
        result.setMsg("success");
        result.setRet(ret);
        return result;
    }
}
