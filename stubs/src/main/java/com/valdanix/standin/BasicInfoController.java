/** Stand-in for the basic-info service: entities by type, manhole devices and the water-quality factor standards. */
package com.valdanix.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.xihu.basicinfo.api.EntityApi;
import com.valdanix.xihu.basicinfo.api.FactorStandardApi;
import com.valdanix.xihu.basicinfo.api.ManHoleWatDeviceApi;
import com.valdanix.xihu.basicinfo.dto.manhole.ManHoleWatDeviceDTO;
import com.valdanix.xihu.basicinfo.dto.response.entity.EntityInfoDTO;
import com.valdanix.xihu.common.api.Result;

import lombok.Data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.RestController;

/** Serves standin/basicinfo.json. */
@RestController
public class BasicInfoController implements EntityApi, FactorStandardApi, ManHoleWatDeviceApi {

    private final BasicInfo data;

    public BasicInfoController(ObjectMapper objectMapper) throws IOException {
        try (InputStream in = new ClassPathResource("standin/basicinfo.json").getInputStream()) {
            data = objectMapper.readValue(in, BasicInfo.class);
        }
    }

    @Override
    public Result<List<EntityInfoDTO>> getByEntityTypeId(Long entityTypeId) {
        return Result.success(data.getEntities().getOrDefault(entityTypeId, Collections.emptyList()));
    }

    /** The first class (1..5) whose limits hold the value, else 6 (worse than class V); null for an unknown factor. */
    @Override
    public Result<Long> getFactorStandard(Double value, Long factorId) {
        List<Limit> limits = data.getFactorStandards().get(factorId);
        if (limits == null) {
            return Result.success(null);
        }
        for (int i = 0; i < limits.size(); i++) {
            Limit limit = limits.get(i);
            if ((limit.getMin() == null || value >= limit.getMin()) && (limit.getMax() == null || value <= limit.getMax())) {
                return Result.success(i + 1L);
            }
        }
        return Result.success(6L);
    }

    @Override
    public Result<List<ManHoleWatDeviceDTO>> findList() {
        return Result.success(data.getManHoleDevices());
    }

    @Data
    static class BasicInfo {
        private Map<Long, List<EntityInfoDTO>> entities;
        private List<ManHoleWatDeviceDTO> manHoleDevices;
        /** Per factor id, the limits of class I, II, ... in order. */
        private Map<Long, List<Limit>> factorStandards;
    }

    @Data
    static class Limit {
        private Double min;
        private Double max;
    }
}
