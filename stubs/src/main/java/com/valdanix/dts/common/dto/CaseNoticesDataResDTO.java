/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A case notice row as the page/list/detail SQL returns it, enriched by the service. The fields with
 * {@link Excel} are the columns of the export; raw codes and file lists are not exported.
 */
@Data
@NoArgsConstructor
public class CaseNoticesDataResDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** primary key; overwritten with the row number on export */
    @Excel(name = "序号", orderNum = "0", width = 8)
    private Long objectId;
    /** case id on the patrol platform */
    private String id;
    @Excel(name = "案件编号", orderNum = "1", width = 25)
    private String caseNo;
    private String caseType;
    @Excel(name = "案件类型", orderNum = "2", width = 18)
    private String caseTypeName;
    @Excel(name = "检查时间", orderNum = "3", width = 22)
    private String monitorTime;
    private String state;
    @Excel(name = "状态", orderNum = "4", width = 12)
    private String stateName;
    private String caseResource;
    @Excel(name = "问题来源", orderNum = "5", width = 15)
    private String caseResourceName;
    /** 1 river, 10 sluice/pump station */
    private Integer entityType;
    @Excel(name = "对象类型", orderNum = "6", width = 12)
    private String entityTypeName;
    private Long entityId;
    @Excel(name = "所属河道", orderNum = "7", width = 20)
    private String river;
    @Excel(name = "所属片区", orderNum = "8", width = 15)
    private String area;
    @Excel(name = "地址", orderNum = "9", width = 30)
    private String address;
    @Excel(name = "问题描述", orderNum = "10", width = 40)
    private String caseDesc;
    @Excel(name = "整改期限", orderNum = "11", width = 12)
    private String period;
    @Excel(name = "总扣分值", orderNum = "12", width = 12)
    private String score;
    @Excel(name = "责任部门", orderNum = "13", width = 20)
    private String dutyDept;
    @Excel(name = "事件数", orderNum = "14", width = 10)
    private Integer eventNum;
    /** latest report result: 1 success, 0 failure */
    @Excel(name = "报送结果", orderNum = "15", width = 10)
    private Integer recordResult;
    private String questionType;
    private String questionTypeName;
    private String questionClass;
    private String questionClassName;
    private String maintainDept;
    private String constructionDept;
    private String region;
    private String longitude;
    private String latitude;
    private String criminalType;
    private String orderMan;
    private String pumpStationQuestionType;
    private String pumpStationQuestionClass;
    private String inspectionId;
    private String copyDept;
    private String isSelf;
    private String first;
    private String pump;
    private List<FileDTO> pictureList;
    private List<VideoFileDTO> videoList;
}
