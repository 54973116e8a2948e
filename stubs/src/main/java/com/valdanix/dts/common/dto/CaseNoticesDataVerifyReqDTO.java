/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CaseNoticesDataVerifyReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** business id recorded in the report situation (the case objectId) */
    private Long id;
    /** case id (patrol platform id, CaseNoticesData.id) */
    private String caseId;
    private String content;
    /** file-store ids of the pictures */
    private List<String> pictures;
    /** file-store ids of the videos */
    private List<String> videos;
}
