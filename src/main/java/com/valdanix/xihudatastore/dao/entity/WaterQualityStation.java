/*
 * Maps a water quality station, with its code, name, coordinates as text, type and address.
 * Deletes are soft: MyBatis-Plus flips IS_DELETED rather than removing the row, and it hides
 * deleted rows from its queries. Creation and update times are filled by MyBatis-Plus's field fill
 * rather than set by callers. The sequence-drawn key links the station to its readings and to the
 * map layer.
 */
package com.valdanix.xihudatastore.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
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
 * 水质站. The id is taken from the sequence on insert and read right after it: it is sent to the
 * ArcGIS layer as OBJECTID and stored as WaterQualityData.siteId.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("WATER_QUALITY_STATION")
@KeySequence("WATER_QUALITY_STATION_SEQ")
@ApiModel(value = "WaterQualityStation对象", description = "水质站")
public class WaterQualityStation implements Serializable {

    /**
     * Changing this value breaks deserialisation of instances that were serialised before the
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key column is OBJECTID, not ID. Rows inserted outside MyBatis-Plus must draw it from
     * WATER_QUALITY_STATION_SEQ themselves, as the tests do.
     */
    @TableId(value = "OBJECTID", type = IdType.INPUT)
    private Long id;

    /**
     * water_quality_his messages name the station by this code in their siteId field, for example
     * M-WQH.
     */
    @ApiModelProperty("站点编码")
    @TableField("SITE_CODE")
    private String siteCode;

    @ApiModelProperty("站点名称")
    @TableField("SITE_NAME")
    private String siteName;

    @ApiModelProperty("经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty("纬度")
    @TableField("LATITUDE")
    private String latitude;

    @ApiModelProperty("站点类型 1 water_quality_site, 2 water_quality_715_site")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty("地址")
    @TableField("ADDRESS")
    private String address;

    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * Set only on insert through the fill handler, so an update never changes it.
     */
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Filled on both insert and update, so it tracks the last write done through MyBatis-Plus.
     */
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
