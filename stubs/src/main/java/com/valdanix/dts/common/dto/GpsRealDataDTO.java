package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class GpsRealDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String carPlate;

    /** 纬度, copied to GpsData/VehicleRealLocationDTO (same name and type) */
    private String lat;

    /** 经度 */
    private String lng;

    /** "yyyy-MM-dd HH:mm:ss" */
    private String time;

    /** numeric text; above 3 means online */
    private String state;
}
