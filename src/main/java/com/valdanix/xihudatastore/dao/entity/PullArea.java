/*
 * Maps an area option for a drop-down list in DTS_PULL_AREA, holding the message id and a name.
 * Its key comes from DTS_PULL_AREA_SEQ before insert.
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
 * 区域下拉. OBJECT_ID is the key; ID is the id from the message, a plain column.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_PULL_AREA")
@KeySequence("DTS_PULL_AREA_SEQ")
@ApiModel(value = "PullArea对象", description = "区域下拉")
public class PullArea implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled from the sequence before insert, and unrelated to the message id below.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    /**
     * Held as text, so "01" and "1" count as different ids.
     */
    @ApiModelProperty(value = "消息中的id")
    @TableField("ID")
    private String id;

    /**
     * The display text for the option.
     */
    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

}
