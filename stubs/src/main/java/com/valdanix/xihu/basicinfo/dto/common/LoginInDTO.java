package com.valdanix.xihu.basicinfo.dto.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/** Stand-in for the maker's library class of the same name: the signed-in user, read as JSON from Redis "TOKEN:" + token. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginInDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private StaffInfo staffInfo;

    @Data
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StaffInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;

        private String orgName;

        private String name;
    }
}
