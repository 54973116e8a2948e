package com.valdanix.dts.common.api;

import lombok.Data;
import lombok.NoArgsConstructor;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
@Data
@NoArgsConstructor
public class Result<T> {

    private String code;

    private String msg;

    private T data;

    public static <T> Result<T> success(T data) {
        Result<T> result = new Result<>();
        result.setCode("200");
        result.setMsg("success");
        result.setData(data);
        return result;
    }

    public static <T> Result<T> success() {
        return success(null);
    }
}
