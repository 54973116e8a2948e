package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class PumpDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stationCode;

    /** 1..n, the Redis key suffix */
    private String pumpId;

    /** A相电流; the spelling gives getAPhaseCurrent(), as on PumpData */
    private String aPhaseCurrent;

    private String bPhaseCurrent;

    private String cPhaseCurrent;

    private String totalCurrent;

    private LocalDateTime time;
}
