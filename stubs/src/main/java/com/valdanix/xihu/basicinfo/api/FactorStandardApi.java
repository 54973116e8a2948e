package com.valdanix.xihu.basicinfo.api;

import com.valdanix.xihu.common.api.Result;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/** Stand-in for the maker's library Feign client of the same name: only the members this service uses. */
@FeignClient(name = "xihu-basicinfo", contextId = "factorStandardApi")
public interface FactorStandardApi {

    /** The water-quality class (1 = best) of the value for the given factor. */
    @GetMapping("/factorStandard/getFactorStandard")
    Result<Long> getFactorStandard(@RequestParam("value") Double value, @RequestParam("factorId") Long factorId);
}
