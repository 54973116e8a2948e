package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class ManHoleWaterLevelDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceId;

    private String gatewayId;

    private List<ManHoleInnerService> services;
}
