/*
 * Maps a row of DTS_CASE_NOTICES_DATA_USER that names one person on a case notice, either as a
 * recipient or as a copied user. The key is drawn from CASE_NOTICES_DATA_USER_SEQ by the
 * configured generator before each insert, and all rows for one notice share its caseId.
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

/**
 * <p>
 * 案件抄告人员: parsed from the userIds / copyUsers arrays of a case_notice message, each element {"userId": ...}.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_CASE_NOTICES_DATA_USER")
@KeySequence("CASE_NOTICES_DATA_USER_SEQ")
@ApiModel(value = "CaseNoticesDataUser对象", description = "案件抄告人员")
public class CaseNoticesDataUser implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "案件抄告id")
    @TableField("CASE_ID")
    private String caseId;

    /**
     * This is a Long, unlike the Integer TYPE of the file tables, so a builder call must pass 1L
     * or 2L rather than 1 or 2.
     */
    @ApiModelProperty(value = "1接收人 2抄送人")
    @TableField("TYPE")
    private Long type;

    /**
     * Holds the user id as text, exactly as given.
     */
    @ApiModelProperty(value = "用户id")
    @TableField("USER_ID")
    private String userId;

}
