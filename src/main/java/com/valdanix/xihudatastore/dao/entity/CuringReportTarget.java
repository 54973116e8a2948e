/*
 * Maps one item of a maintenance report in DTS_CURING_REPORT_TARGET as a pair of field id and
 * field name. Its key comes from DTS_CURING_REPORT_TARGET_SEQ through the configured generator
 * before insert.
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
 * 养护报送项. The key comes from the sequence and is read right after insert.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_CURING_REPORT_TARGET")
@KeySequence("DTS_CURING_REPORT_TARGET_SEQ")
@ApiModel(value = "CuringReportTarget对象", description = "养护报送项")
public class CuringReportTarget implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the sequence fetch before insert, so a builder can leave it null.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    /**
     * The text id of the field, paired with its display name in colName.
     */
    @ApiModelProperty(value = "字段id")
    @TableField("COL_ID")
    private String colId;

    @ApiModelProperty(value = "字段名称")
    @TableField("COL_NAME")
    private String colName;

}
