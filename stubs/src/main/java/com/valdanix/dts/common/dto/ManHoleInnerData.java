package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class ManHoleInnerData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imei;

    /** numeric text */
    private String waterLevel;

    /** "yyyy-MM-dd HH:mm:ss" */
    private String eventTime;
}
