package com.valdanix.dfs.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.io.Serializable;

/** Stand-in for the maker's file-store record class of the same name: only the members this service uses. */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileRecordDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String fileName;

    private Long fileSize;

    /** Store file id, appended to seaWeedfsMasterUrl to form the download URL. */
    private String fid;

    private String suffix;

    /** Base URL of the store, ending with '/'. */
    private String seaWeedfsMasterUrl;
}
