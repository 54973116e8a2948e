package com.valdanix.xihu.thirdpart.api.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    private String userName;
}
