package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class StaSluiceGateDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stationCode;

    private String sluiceGateCode;

    private String remoteSignal;

    private String upSignal;

    private String downSignal;

    private String allOpenSignal;

    private String allCloseSignal;

    private String openDegree;

    private String errorSignal;

    private String inlandWaterLevel;

    private String outlandWaterLevel;

    private LocalDateTime collectTime;
}
