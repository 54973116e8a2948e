package com.valdanix.dfs.ui;

import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dto.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/** Stand-in for the maker's library Feign client of the same name: only the members this service uses. */
@FeignClient(name = "dfs", contextId = "fileRecordFeignClient")
public interface IFileRecordFeignClient {

    /** The file records for these ids. */
    @GetMapping("/file/details")
    Result<List<FileRecordDto>> details(@RequestParam("fileIds") List<String> fileIds);

    /** Stores the file under curPath and returns its record. */
    @PostMapping(value = "/file/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Result<FileRecordDto> upload(@RequestParam("fileName") String fileName, @RequestParam("curPath") String curPath,
                                 @RequestPart("multipartFile") MultipartFile multipartFile,
                                 @RequestParam("remark") String remark);
}
