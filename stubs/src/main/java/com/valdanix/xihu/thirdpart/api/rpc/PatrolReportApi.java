package com.valdanix.xihu.thirdpart.api.rpc;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihu.thirdpart.api.dto.UserInfoDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.ResultCaseExamDTO;
import com.valdanix.xihu.thirdpart.api.dto.report.ResultUploadFileMultDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/** Stand-in for the maker's library Feign client of the same name: only the members this service uses. */
@FeignClient(name = "xihu-thirdpart", contextId = "patrolReportApi")
public interface PatrolReportApi {

    /** The patrol platform's access token and user name. */
    @GetMapping("/patrolReport/getToken")
    Result<UserInfoDTO> getToken();

    /** Uploads the listed file-store files (JSON array of file records) to the patrol platform. */
    @PostMapping("/patrolReport/uploadFileMult")
    Result<ResultUploadFileMultDTO> uploadFileMult(@RequestParam("files") String files, @RequestParam("type") String type);

    /** Submits a case verification (JSON of the case exam). */
    @PostMapping(value = "/patrolReport/caseExam", consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<ResultCaseExamDTO> caseExam(@RequestBody String caseExam);
}
