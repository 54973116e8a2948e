/*
 * Passes through whatever list PullInspectionItemService.tree() builds, wrapped in Result. The
 * controller adds nothing beyond that wrapping.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.dts.common.api.Result;
import com.valdanix.dts.common.dto.PullInspectionItemListDTO;
import com.valdanix.xihudatastore.service.PullInspectionItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pullInspectionItem")
@Api(tags = "巡检项")
public class PullInspectionItemController {

    @Resource
    private PullInspectionItemService pullInspectionItemService;

    /**
     * The Result here is the one from the dts common api package. It is a different type from the
     * xihu Result used by the manhole, rain, vehicle and water controllers.
     */
    @GetMapping("tree")
    @ApiOperation("巡检项树结构")
    public Result<List<PullInspectionItemListDTO>> tree() {
        return Result.success(pullInspectionItemService.tree());
    }

}
