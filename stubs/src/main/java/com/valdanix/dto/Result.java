package com.valdanix.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/** Stand-in for the maker's file-store result wrapper of the same name: only the members this service uses. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Result<T> {

    private String code;

    private String msg;

    private T ret;
}
