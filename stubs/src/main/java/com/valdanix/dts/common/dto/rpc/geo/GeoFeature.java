package com.valdanix.dts.common.dto.rpc.geo;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
public class GeoFeature<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T geometry;

    private Map<String, Object> attributes;
}
