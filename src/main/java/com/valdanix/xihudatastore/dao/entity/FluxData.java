/*
 * Maps one flow meter reading in SERV_FLUX_DATA: flow speed, instantaneous and reported flux,
 * temperature and water level for a site at a receive time. The key is drawn from FLUX_DATA_SEQ
 * before insert. Readings are boxed Doubles, so a value missing from the source stays null instead
 * of becoming 0.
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
 * 流量计数据. Cached in Redis as fastjson text (FLUX_REAL_DATA + siteCode).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_FLUX_DATA")
@KeySequence("FLUX_DATA_SEQ")
@ApiModel(value = "FluxData对象", description = "流量计数据")
public class FluxData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty("站点编码")
    @TableField("SITE_CODE")
    private String siteCode;

    @ApiModelProperty("流速")
    @TableField("FLOW_SPEED")
    private Double flowSpeed;

    @ApiModelProperty("瞬时流量")
    @TableField("REAL_TIME_FLUX")
    private Double realTimeFlux;

    @ApiModelProperty("温度")
    @TableField("TEMPERATURE")
    private Double temperature;

    @ApiModelProperty("水位")
    @TableField("WATER_LEVEL")
    private Double waterLevel;

    /**
     * Reported flux is kept apart from the instantaneous realTimeFlux; neither one is derived from
     * the other here.
     */
    @ApiModelProperty("上报时间水量")
    @TableField("REPORT_TIME_FLUX")
    private Double reportTimeFlux;

    /**
     * A local date-time with no zone, mapped to RECEIVED_TIME.
     */
    @ApiModelProperty("接收时间")
    @TableField("RECEIVED_TIME")
    private LocalDateTime receivedTime;
}
