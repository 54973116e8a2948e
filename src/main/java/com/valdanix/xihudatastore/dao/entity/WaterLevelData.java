/*
 * Maps one water level reading per site and timestamp to WATER_LEVEL_DATA. The same object is also
 * cached whole in Redis, so its class shape is part of the cached format. History messages keep
 * one row per site and second.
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
import java.time.LocalDateTime;

/**
 * 水位. Cached in Redis by JDK serialisation (WATER_LEVEL_REAL_DATA + siteCode, read back by cast).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("WATER_LEVEL_DATA")
@KeySequence("WATER_LEVEL_DATA_SEQ")
@ApiModel(value = "WaterLevelData对象", description = "水位")
public class WaterLevelData implements Serializable {

    /**
     * The cached copies are JDK-serialised, so changing this value makes the entries already in
     * Redis unreadable on cast.
     */
    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty("站点编码")
    @TableField("SITE_CODE")
    private String siteCode;

    @ApiModelProperty("站点名称")
    @TableField("SITE_NAME")
    private String siteName;

    @ApiModelProperty("水位")
    @TableField("VALUE")
    private Double value;

    /**
     * This field, together with siteCode, identifies a reading. A repeated water_level_his message
     * for the same site and second updates VALUE instead of adding a row.
     */
    @ApiModelProperty("时间")
    @TableField("DATE_TIMESTAMP")
    private LocalDateTime dateTimestamp;
}
