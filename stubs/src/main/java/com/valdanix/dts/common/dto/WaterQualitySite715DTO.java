package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class WaterQualitySite715DTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the station code */
    private String num;

    private String name;

    private String address;

    /** 经度 */
    private String jingdu;

    /** 纬度 */
    private String weidu;
}
