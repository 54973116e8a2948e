package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class VehicleRealLocationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** from VehicleLocation: the plate */
    private String code;

    /** from VehicleLocation: 0 offline, 1 online */
    private Integer onlineState;

    /** from GpsRealDataDTO */
    private String carPlate;

    private String lat;

    private String lng;

    private String time;
}
