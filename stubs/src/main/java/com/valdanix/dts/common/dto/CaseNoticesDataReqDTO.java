/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Query parameters of the case notice page/list/count/export. Every filter is optional.
 */
@Data
@NoArgsConstructor
public class CaseNoticesDataReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long size = 10L;
    private Long current = 1L;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;

    /** startTime/endTime as "yyyy-MM-dd HH:mm:ss", compared with MONITOR_TIME */
    private String start;
    private String end;

    /** part of the case number */
    private String caseNo;
    private String caseType;
    private String state;
    private String caseResource;
}
