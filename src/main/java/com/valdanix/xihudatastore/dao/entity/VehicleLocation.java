/*
 * Maps one row of VEHICLE_LOCATION, which records a vehicle's code and whether it is online.
 * Lombok generates the accessors, the builder and both constructors.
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
 * 北斗车辆定位 (vehicles). code holds the plate, the field of the GPS_REAL_DATA Redis hash.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("VEHICLE_LOCATION")
@KeySequence("VEHICLE_LOCATION_SEQ")
@ApiModel(value = "VehicleLocation对象", description = "车辆坐标")
public class VehicleLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty("车船牌照")
    @TableField("CODE")
    private String code;

    /**
     * The GPS message tests seed this column. They expect a point with state 4 to set it to 1 and
     * a point with state 3 to set it to 0.
     */
    @ApiModelProperty("是否在线 0离线 1在线")
    @TableField("ONLINE_STATE")
    private Integer onlineState;
}
