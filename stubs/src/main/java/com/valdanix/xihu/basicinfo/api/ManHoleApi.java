package com.valdanix.xihu.basicinfo.api;

import org.springframework.cloud.openfeign.FeignClient;

/** Stand-in for the maker's library Feign client of the same name: injected by this service but never called. */
@FeignClient(name = "xihu-basicinfo", contextId = "manHoleApi")
public interface ManHoleApi {
}
