package com.valdanix.dts.common.dto;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class GeoModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long objectId;

    private T geometry;
}
