/*
 * Maps an organisation option in DTS_PULL_ORG with its message id, name and category. Its key
 * comes from DTS_PULL_ORG_SEQ before insert.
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
 * 单位下拉. The same message id is stored once per category (VALUE "1".."5"), so OBJECT_ID is the key.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_PULL_ORG")
@KeySequence("DTS_PULL_ORG_SEQ")
@ApiModel(value = "PullOrg对象", description = "单位下拉")
public class PullOrg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the sequence fetch before insert, so a builder can leave it null.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "消息中的id")
    @TableField("ID")
    private String id;

    /**
     * The display name for the option.
     */
    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    /**
     * The category is held as text, so a filter for the third category must pass "3", not 3.
     */
    @ApiModelProperty(value = "单位分类 1-5")
    @TableField("VALUE")
    private String value;

}
