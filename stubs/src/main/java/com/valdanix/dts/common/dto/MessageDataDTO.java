package com.valdanix.dts.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the record's JSON, as a string */
    private String jsonData;
}
