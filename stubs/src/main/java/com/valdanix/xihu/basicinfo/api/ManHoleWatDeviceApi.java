package com.valdanix.xihu.basicinfo.api;

import com.valdanix.xihu.basicinfo.dto.manhole.ManHoleWatDeviceDTO;
import com.valdanix.xihu.common.api.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/** Stand-in for the maker's library Feign client of the same name: only the members this service uses. */
@FeignClient(name = "xihu-basicinfo", contextId = "manHoleWatDeviceApi")
public interface ManHoleWatDeviceApi {

    /** All manhole water-level devices. */
    @GetMapping("/manHoleWatDevice/findList")
    Result<List<ManHoleWatDeviceDTO>> findList();
}
