/*
 * Maps DTS_QUESTION_LIST_CONTENT with the key as its single property, drawn from
 * DTS_QUESTION_LIST_CONTENT_SEQ before insert.
 */
package com.valdanix.xihudatastore.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.KeySequence;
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
 * 问题清单内容. Nothing reads or writes it yet; only the key is defined.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_QUESTION_LIST_CONTENT")
@KeySequence("DTS_QUESTION_LIST_CONTENT_SEQ")
@ApiModel(value = "QuestionListContent对象", description = "问题清单内容")
public class QuestionListContent implements Serializable {

    /**
     * A fixed version id, so serialized copies stay readable across compatible edits.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With no other columns mapped, an insert writes just OBJECT_ID and a select returns just that
     * column.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

}
