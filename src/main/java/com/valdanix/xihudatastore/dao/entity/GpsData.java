/*
 * Maps one vehicle or boat position in GPS_DATA: plate, latitude, longitude and fix time. The key
 * is drawn from GPS_DATA_SEQ before insert.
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
 * gps车辆信息 (track points). carPlate, lat and lng are copied from GpsRealDataDTO with BeanUtils,
 * so they keep its names and types; time is parsed by hand.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("GPS_DATA")
@KeySequence("GPS_DATA_SEQ")
@ApiModel(value = "GpsData对象", description = "gps车辆信息")
public class GpsData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    /**
     * The plate is kept as text exactly as given, with no format check here.
     */
    @ApiModelProperty("车船牌照")
    @TableField("CAR_PLATE")
    private String carPlate;

    /**
     * Latitude and longitude stay as text, so ordering or range checks on them in SQL compare
     * strings; for example, "9.5" sorts after "30.1".
     */
    @ApiModelProperty("纬度")
    @TableField("LAT")
    private String lat;

    @ApiModelProperty("经度")
    @TableField("LNG")
    private String lng;

    /**
     * The time of the fix itself, with no zone.
     */
    @ApiModelProperty("定位时间")
    @TableField("TIME")
    private LocalDateTime time;
}
