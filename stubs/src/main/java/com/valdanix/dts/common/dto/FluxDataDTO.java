package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class FluxDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 测点编码 (site code) */
    private String pointCode;

    private Double flowSpeed;

    private Double realTimeFlux;

    private Double temperature;

    private Double waterLevel;

    private Double reportTimeFlux;

    /** "yyyy-MM-dd HH:mm:ss.S" (exactly one fractional digit) */
    private String receivedTime;
}
