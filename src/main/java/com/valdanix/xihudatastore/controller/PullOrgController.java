/*
 * Returns all org records from PullOrgService.list(), wrapped in the dts Result. The controller
 * keeps no state beyond the injected service.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.PullOrg;
import com.valdanix.xihudatastore.service.PullOrgService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pullOrg")
@Api(tags = "单位")
public class PullOrgController {

    @Resource
    private PullOrgService pullOrgService;

    /**
     * Reads no parameters and sends the service's list back unchanged, at GET
     * /pullOrg/listObjects.
     */
    @ApiOperation(value = "列表")
    @GetMapping("/listObjects")
    public Result<List<PullOrg>> listObjects() {
        return Result.success(pullOrgService.list());
    }

}
