/*
 * Maps a minor river problem category in DTS_PULL_QUESTION_CLASS with a name, a deduction score
 * and a rectification period. The key comes from DTS_PULL_QUESTION_CLASS_SEQ before insert.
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
 * 河道问题类别小类. OBJECT_ID is the key; ID is the id from the message, a plain column.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_PULL_QUESTION_CLASS")
@KeySequence("DTS_PULL_QUESTION_CLASS_SEQ")
@ApiModel(value = "PullQuestionClass对象", description = "河道问题类别小类")
public class PullQuestionClass implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "消息中的id")
    @TableField("ID")
    private String id;

    /**
     * This name uses the column INS_NAME, the same column name as the inspection item table.
     */
    @ApiModelProperty(value = "名称")
    @TableField("INS_NAME")
    private String insName;

    /**
     * The score is kept as text, so any arithmetic must parse it first; for example,
     * Double.parseDouble("2") gives 2.0, while a blank value throws.
     */
    @ApiModelProperty(value = "扣分")
    @TableField("INS_SCORE")
    private String insScore;

    /**
     * The period is a number of days, held as text in the same way; for example, "7" means a week.
     */
    @ApiModelProperty(value = "整改期限(天)")
    @TableField("RECTIFI_PERIOD")
    private String rectifiPeriod;

}
