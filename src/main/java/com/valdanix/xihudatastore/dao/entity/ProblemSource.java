/*
 * Maps a problem source entry in DTS_PROBLEM_SOURCE with a code, type, name and value, keyed by a
 * number fetched from DTS_PROBLEM_SOURCE_SEQ before insert.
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
 * 问题来源. OBJECT_ID is the key; ID is the id from the message, a plain column.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_PROBLEM_SOURCE")
@KeySequence("DTS_PROBLEM_SOURCE_SEQ")
@ApiModel(value = "ProblemSource对象", description = "问题来源")
public class ProblemSource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the sequence fetch, so a builder can leave it null.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "消息中的id")
    @TableField("ID")
    private String id;

    /**
     * Code and type are free text kept beside the name.
     */
    @ApiModelProperty(value = "编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "类型")
    @TableField("TYPE")
    private String type;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    /**
     * This is the value a case carries as its problem source, so case rows match on value rather
     * than on code or id.
     */
    @ApiModelProperty(value = "值, 对应案件的问题来源")
    @TableField("VALUE")
    private String value;

}
