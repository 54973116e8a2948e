package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class StationDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 站点编码 (StationEnum code) */
    private String code;

    private LocalDateTime time;
}
