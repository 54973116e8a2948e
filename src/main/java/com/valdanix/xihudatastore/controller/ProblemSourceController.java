/*
 * Returns every problem source that ProblemSourceService.list() yields, wrapped in Result, with no
 * parameters, filtering or paging.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.ProblemSource;
import com.valdanix.xihudatastore.service.ProblemSourceService;

import io.swagger.annotations.Api;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/problemSource")
@Api(tags = "问题来源")
public class ProblemSourceController {

    @Resource
    private ProblemSourceService problemSourceService;

    /**
     * The path has no leading slash, but Spring still joins it to the class mapping as
     * /problemSource/problemSourceList.
     */
    @GetMapping("problemSourceList")
    public Result<List<ProblemSource>> problemSourceList() {
        return Result.success(problemSourceService.list());
    }

}
