/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CaseNoticesDataVerifyDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String caseId;
    private String content;
    private Long staffId;
    private String staffInfo;
    private LocalDateTime time;
    private List<FileDTO> pictures;
    private List<VideoFileDTO> videos;
}
