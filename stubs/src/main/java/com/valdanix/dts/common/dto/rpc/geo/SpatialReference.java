package com.valdanix.dts.common.dto.rpc.geo;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class SpatialReference implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer wkid;
}
