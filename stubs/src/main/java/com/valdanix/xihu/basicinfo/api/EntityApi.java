package com.valdanix.xihu.basicinfo.api;

import com.valdanix.xihu.basicinfo.dto.response.entity.EntityInfoDTO;
import com.valdanix.xihu.common.api.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/** Stand-in for the maker's library Feign client of the same name: only the members this service uses. */
@FeignClient(name = "xihu-basicinfo", contextId = "entityApi")
public interface EntityApi {

    /** The basic-info entities of one entity type (1 river, 10/11 sluice and pump stations). */
    @GetMapping("/entity/getByEntityTypeId")
    Result<List<EntityInfoDTO>> getByEntityTypeId(@RequestParam("entityTypeId") Long entityTypeId);
}
