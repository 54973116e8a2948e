/*
 * Maps one review of a case notice in DTS_CASE_NOTICES_DATA_VERIFY: who reviewed it, what they
 * wrote and when. Its key comes from CASE_NOTICES_DATA_VERIFY_SEQ before insert. Review
 * attachments refer back to it through caseVerifyId, so the review row is saved first to obtain
 * the value they carry.
 */
package com.valdanix.xihudatastore.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 案件抄告审核. The key comes from the sequence and is read right after insert.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_CASE_NOTICES_DATA_VERIFY")
@KeySequence("CASE_NOTICES_DATA_VERIFY_SEQ")
@ApiModel(value = "CaseNoticesDataVerify对象", description = "案件抄告审核")
public class CaseNoticesDataVerify implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty(value = "案件抄告id")
    @TableField("CASE_ID")
    private String caseId;

    @ApiModelProperty(value = "审核内容")
    @TableField("CONTENT")
    private String content;

    /**
     * The reviewer is kept twice: as a numeric id here and as free text in staffInfo.
     */
    @ApiModelProperty(value = "审核人id")
    @TableField("STAFF_ID")
    private Long staffId;

    @ApiModelProperty(value = "审核人信息")
    @TableField("STAFF_INFO")
    private String staffInfo;

    /**
     * A local date-time with no zone, mapped to column TIME.
     */
    @ApiModelProperty(value = "审核时间")
    @TableField("TIME")
    private LocalDateTime time;

}
