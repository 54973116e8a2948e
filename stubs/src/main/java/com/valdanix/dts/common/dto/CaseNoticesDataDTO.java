/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The "data" object of a case_notice message; copied property for property onto the CaseNoticesData entity.
 */
@Data
@NoArgsConstructor
public class CaseNoticesDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long objectId;
    /** case id on the patrol platform */
    private String id;
    private String caseNo;
    private String caseType;
    private String caseResource;
    private String monitorTime;
    private String river;
    private String area;
    private String questionType;
    private String questionClass;
    private String caseDesc;
    private String period;
    private String score;
    private String dutyDept;
    private String maintainDept;
    private String constructionDept;
    private String region;
    private String address;
    private String longitude;
    private String latitude;
    private String state;
    private String pictures;
    private String videos;
    private String criminalType;
    private String orderMan;
    private String pumpStationQuestionType;
    private String pumpStationQuestionClass;
    private String inspectionId;
    private String copyDept;
    private String isSelf;
    private String first;
    private String pump;
}
