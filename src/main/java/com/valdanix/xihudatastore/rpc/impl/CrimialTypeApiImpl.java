/*
 * Serves every crimialType row as a list of DTOs on the internal /feign/crimialType/listAll
 * endpoint. listAll loads the table through the mapper, copies each entity into a CrimialTypeDTO,
 * and wraps the list in a success Result.
 */
package com.valdanix.xihudatastore.rpc.impl;

import com.valdanix.dts.common.api.Result;
import com.valdanix.dts.common.dto.CrimialTypeDTO;
import com.valdanix.dts.rpc.api.CrimialTypeApi;
import com.valdanix.xihudatastore.dao.entity.CrimialType;
import com.valdanix.xihudatastore.dao.mapper.CrimialTypeMapper;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "河道问题类别-内部")
@RequestMapping("/feign/crimialType")
public class CrimialTypeApiImpl implements CrimialTypeApi {
    @Resource
    private CrimialTypeMapper crimialTypeMapper;

    @GetMapping("listAll")
    public Result<List<CrimialTypeDTO>> listAll(){
        List<CrimialTypeDTO> retList = new ArrayList<>();
        // A null wrapper adds no WHERE condition, so every row is read.
        List<CrimialType> crimialTypes = crimialTypeMapper.selectList(null);
        if(!CollectionUtils.isEmpty(crimialTypes)) {
            for (CrimialType t : crimialTypes) {
                CrimialTypeDTO crimialTypeDTO = new CrimialTypeDTO();
                // Spring's copyProperties copies properties whose names match and whose types are
                // assignable. All others keep the DTO's defaults.
                BeanUtils.copyProperties(t, crimialTypeDTO);
                retList.add(crimialTypeDTO);
            }
        }
        // An empty table still returns success with an empty list, not null.
        return Result.success(retList);
    }
}
