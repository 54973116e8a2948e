/*
 * Maps one manhole sensor report in MAN_HOLE_DATA: device identity, the raw level, a converted
 * numeric level and the event time. The key comes from MAN_HOLE_DATA_SEQ before insert.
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
 * 井盖传感器数据. imei and waterLevel come from ManHoleInnerData, and every property goes to
 * ManHoleDataDTO, with BeanUtils. Cached in Redis by JDK serialisation (MAN_HOLE_REAL_DATA + imei).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("MAN_HOLE_DATA")
@KeySequence("MAN_HOLE_DATA_SEQ")
@ApiModel(value = "ManHoleData对象", description = "井盖传感器数据")
public class ManHoleData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty("设备唯一编码")
    @TableField("IMEI")
    private String imei;

    /**
     * The raw reading is kept as text, and the numeric value lives in convertedLevel, so code that
     * needs a number reads that field; this one is not parsed here.
     */
    @ApiModelProperty("原始水位")
    @TableField("WATER_LEVEL")
    private String waterLevel;

    @ApiModelProperty("换算水位")
    @TableField("CONVERTED_LEVEL")
    private Double convertedLevel;

    /**
     * deviceId, gatewayId and serviceId are plain text ids beside imei, and no link between them
     * is enforced here.
     */
    @ApiModelProperty("设备id")
    @TableField("DEVICE_ID")
    private String deviceId;

    @ApiModelProperty("网关id")
    @TableField("GATEWAY_ID")
    private String gatewayId;

    @ApiModelProperty("服务id")
    @TableField("SERVICE_ID")
    private String serviceId;

    /**
     * When the device reported, as a local time with no zone.
     */
    @ApiModelProperty("上报时间")
    @TableField("EVENT_TIME")
    private LocalDateTime eventTime;
}
