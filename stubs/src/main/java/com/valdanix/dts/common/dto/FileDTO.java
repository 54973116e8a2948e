/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FileDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String fileName;
    private Long fileSize;
    private String fid;
    private String suffix;
    /** full download URL: master URL + fid */
    private String seaWeedfsMasterUrl;
}
