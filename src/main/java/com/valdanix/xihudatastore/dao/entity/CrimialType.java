/*
 * Maps a violation type in DTS_CRIMIAL_TYPE as a message id, a code and a name. The spelling
 * CRIMIAL is used unchanged in the table, sequence and class names.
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
 * 河道问题类别违法类型. OBJECT_ID is the key; ID is the id from the message, a plain column.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_CRIMIAL_TYPE")
@KeySequence("DTS_CRIMIAL_TYPE_SEQ")
@ApiModel(value = "CrimialType对象", description = "河道问题类别违法类型")
public class CrimialType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled from DTS_CRIMIAL_TYPE_SEQ by the configured generator before each insert.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "消息中的id")
    @TableField("ID")
    private String id;

    /**
     * The type code is held as text, and its readable name is kept in typeName.
     */
    @ApiModelProperty(value = "违法类型编码")
    @TableField("TYPE")
    private String type;

    @ApiModelProperty(value = "违法类型名称")
    @TableField("TYPE_NAME")
    private String typeName;

}
