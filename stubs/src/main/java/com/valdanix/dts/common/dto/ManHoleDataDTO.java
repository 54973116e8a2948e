package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class ManHoleDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String imei;

    /** raw reading as received */
    private String waterLevel;

    private Double convertedLevel;

    private String deviceId;

    private String gatewayId;

    private String serviceId;

    private LocalDateTime eventTime;
}
