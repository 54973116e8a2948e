/*
 * Returns the violation types for river problem categories at /crimialType/crimialTypeList, taken
 * from the service's no-argument list() and wrapped in Result.success.
 */
package com.valdanix.xihudatastore.controller;

import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.CrimialType;
import com.valdanix.xihudatastore.service.CrimialTypeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 河道问题类别违法类型 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/crimialType")
@Api(tags = "河道问题类别违法类型")
public class CrimialTypeController {

    @Resource
    private CrimialTypeService crimialTypeService;


    @GetMapping("/crimialTypeList")
    @ApiOperation("河道问题类别违法类型列表")
    public Result<List<CrimialType>> crimialTypeList(){
        return Result.success(crimialTypeService.list());
    }

}
