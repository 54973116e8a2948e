/*
 * Sends feature edits to an ArcGIS applyEdits endpoint and reports whether the HTTP reply had
 * status 200. edit serializes the whole GeoEdits array to JSON as the edits form field and posts
 * it form-encoded through the injected RestTemplate. It logs the payload, the time the call took
 * and the response.
 */
package com.valdanix.xihudatastore.helper;

import com.alibaba.fastjson.JSON;
import com.valdanix.dts.common.dto.rpc.geo.GeoEdits;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class GeoHelper {

    private static final Logger log = LoggerFactory.getLogger(GeoHelper.class);

    @Value("${arcgis.url}")
    private String url;

    @Resource
    private RestTemplate restTemplate;

    public boolean edit(GeoEdits[] edits) {
        // arcgis.url is joined to applyEdits with no separator, so the configured value must
        // already end with the path separator.
        String fullUrl = this.url + "applyEdits";

        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("f", "pjson");
        params.add("edits", JSON.toJSONString(edits));
        log.info(JSON.toJSONString(edits));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        HttpEntity<MultiValueMap<String, String>> request =
            new HttpEntity<>(params, headers);
        Long time = System.currentTimeMillis();
        log.error("开始调用远程arcgis接口： "+ "时间："+ time);
        // The body is read as a raw List. With RestTemplate's default error handler, 4xx and 5xx
        // replies throw instead of returning, so the check below sees only other statuses, and
        // only exactly 200 counts as success.
        ResponseEntity<List> gr = this.restTemplate.postForEntity(fullUrl, request, List.class);
        log.error("调用远程arcgis接口结束： "+ "时间："+ (System.currentTimeMillis()-time));
        if(gr.getStatusCodeValue() != 200){
            return false;
        }
        log.info(gr.toString());
        return true;
    }
}
