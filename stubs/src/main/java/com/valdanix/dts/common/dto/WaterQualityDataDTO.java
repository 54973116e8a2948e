package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class WaterQualityDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the station code */
    private String siteId;

    /** the station's numeric id */
    private Long stationObjectid;

    private String siteName;

    private String COD;

    private String DDL;

    private String ND;

    private String PH;

    private String RJY;

    private String Temp;

    private String ZD;

    private String ZL;

    private String Tmd;

    private String Lanlvzao;

    private String Orp;

    /** "yyyy-MM-dd HH:mm:ss" */
    private String TimeStamp;
}
