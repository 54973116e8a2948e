/*
 * Maps one row of WATER_QUALITY_DATA through MyBatis-Plus, with Lombok generating accessors, a
 * builder and both constructors. The id uses IdType.INPUT together with @KeySequence, so on insert
 * it can be drawn from the WATER_QUALITY_DATA_SEQ sequence. IS_DELETED is a logical-delete flag,
 * so MyBatis-Plus deletes set the flag instead of removing the row.
 */
package com.valdanix.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 水质数据
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("WATER_QUALITY_DATA")
@KeySequence("WATER_QUALITY_DATA_SEQ")
@ApiModel(value = "WaterQualityData对象", description = "")
public class WaterQualityData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty(value = "站点id")
    @TableField("SITE_ID")
    private Long siteId;

    @ApiModelProperty(value = "站点名称")
    @TableField("SITE_NAME")
    private String siteName;

    @ApiModelProperty(value = "站点编码")
    @TableField("SITE_CODE")
    private String siteCode;

    /**
     * The readings, ph and the other coded columns below, are stored as strings, so numeric
     * comparison or averaging needs parsing first.
     */
    @ApiModelProperty(value = "ph")
    @TableField("PH")
    private String ph;

    @TableField("ZD")
    private String zd;

    /**
     * The capitalised field name gives Lombok accessors getTemp and setTemp, so Jackson's default
     * naming writes it as "temp".
     */
    @ApiModelProperty(value = "温度")
    @TableField("TEMPERATURE")
    private String Temp;

    @TableField("DDL")
    private String ddl;

    @TableField("RJY")
    private String rjy;

    @TableField("COD")
    private String cod;

    @TableField("ND")
    private String nd;

    @TableField("ZL")
    private String zl;

    /**
     * As with Temp, the accessors are getTimeStamp and setTimeStamp, and the JSON property becomes
     * "timeStamp".
     */
    @ApiModelProperty(value = "时间")
    @TableField("DATE_TIMESTAMP")
    private LocalDateTime TimeStamp;

    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Filled on both insert and update, whereas createTime is filled only on insert.
     */
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
