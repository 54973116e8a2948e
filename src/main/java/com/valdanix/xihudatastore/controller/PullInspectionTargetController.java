/*
 * Lists inspection targets by returning PullInspectionTargetService.list() wrapped in the dts
 * Result, at GET /pullInspectionTarget/listObjects.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.PullInspectionTarget;
import com.valdanix.xihudatastore.service.PullInspectionTargetService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pullInspectionTarget")
@Api(tags = "巡检目标")
public class PullInspectionTargetController {

    @Resource
    private PullInspectionTargetService pullInspectionTargetService;


    /**
     * Takes no parameters and applies no filtering or paging, so every record the service's list()
     * returns is sent in one response.
     */
    @ApiOperation(value = "列表")
    @GetMapping("/listObjects")
    public Result<List<PullInspectionTarget>> listObjects() {
        return Result.success(pullInspectionTargetService.list());
    }

}
