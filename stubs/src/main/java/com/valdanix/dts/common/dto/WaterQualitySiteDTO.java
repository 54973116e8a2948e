package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class WaterQualitySiteDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the station code */
    private String siteID;

    private String siteName;

    private String siteLon;

    private String siteLat;
}
