/*
 * Maps an inspection item in DTS_PULL_INSPECTION_ITEM, where pid and type form two levels of major
 * and minor items. The key is drawn from DTS_PULL_INSPECTION_ITEM_SEQ before insert.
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
 * 巡检项. OBJECT_ID is the key; ID is the id from the message, a plain column.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_PULL_INSPECTION_ITEM")
@KeySequence("DTS_PULL_INSPECTION_ITEM_SEQ")
@ApiModel(value = "PullInspectionItem对象", description = "巡检项")
public class PullInspectionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "消息中的id")
    @TableField("ID")
    private String id;

    /**
     * Held as text, with "-1" marking a top-level entry, so tests compare strings, for example
     * "-1".equals(pid), not numbers.
     */
    @ApiModelProperty(value = "父id, -1为大类")
    @TableField("PID")
    private String pid;

    @ApiModelProperty(value = "名称")
    @TableField("INS_NAME")
    private String insName;

    /**
     * The level as a number, 1 or 2, kept beside pid; the two are set independently and nothing
     * here ties them together.
     */
    @ApiModelProperty(value = "1大类 2小类")
    @TableField("TYPE")
    private Integer type;

}
