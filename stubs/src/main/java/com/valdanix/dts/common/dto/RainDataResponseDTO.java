package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class RainDataResponseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 测站编码 */
    private String STCD;

    /** 雨量 */
    private Double DRP;

    /** 时间 */
    private String TM;
}
