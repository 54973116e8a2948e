/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PullInspectionItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /** parent id, "-1" for a top-level item */
    private String pid;
    private String insName;
    /** 1 top level, 2 child */
    private Integer type;
}
