package com.valdanix.xihu.basicinfo.dto.response.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long relationId;
}
