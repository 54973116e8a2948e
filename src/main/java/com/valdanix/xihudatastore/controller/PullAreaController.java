/*
 * Returns all area records from PullAreaService.list() in a single Result; no request parameters
 * are read and nothing is filtered.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.PullArea;
import com.valdanix.xihudatastore.service.PullAreaService;

import io.swagger.annotations.Api;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pullArea")
@Api(tags = "区域")
public class PullAreaController {

    @Resource
    private PullAreaService pullAreaService;

    /**
     * Despite the missing leading slash, the path resolves under the class mapping to
     * /pullArea/pullAreaList.
     */
    @GetMapping("pullAreaList")
    public Result<List<PullArea>> pullAreaList() {
        return Result.success(pullAreaService.list());
    }

}
