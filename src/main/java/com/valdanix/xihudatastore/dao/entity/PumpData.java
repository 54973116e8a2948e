/*
 * Maps one pump reading in SERV_PUMP_DATA: station, pump number, the three phase currents, total
 * current and sampling time. The key is drawn from PUMP_DATA_SEQ before insert. The currents are
 * text, so sums or comparisons need parsing first.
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
 * 闸泵工况. Mirrors PumpDataDTO property for property (BeanUtils both ways, fastjson from the DTO's
 * JSON), including the aPhaseCurrent spelling.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_PUMP_DATA")
@KeySequence("PUMP_DATA_SEQ")
@ApiModel(value = "PumpData对象", description = "闸泵工况")
public class PumpData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty("站点编码")
    @TableField("STATION_CODE")
    private String stationCode;

    @ApiModelProperty("泵编号")
    @TableField("PUMP_ID")
    private String pumpId;

    /**
     * Lombok names the accessors getAPhaseCurrent and setAPhaseCurrent, and JavaBeans
     * introspection turns them into the property name APhaseCurrent, so tools that match by
     * property name see that spelling; bPhaseCurrent and cPhaseCurrent behave the same way.
     */
    @ApiModelProperty("A相电流")
    @TableField("A_PHASE_CURRENT")
    private String aPhaseCurrent;

    @ApiModelProperty("B相电流")
    @TableField("B_PHASE_CURRENT")
    private String bPhaseCurrent;

    @ApiModelProperty("C相电流")
    @TableField("C_PHASE_CURRENT")
    private String cPhaseCurrent;

    /**
     * The total is stored as given, not computed here from the three phases.
     */
    @ApiModelProperty("总电流")
    @TableField("TOTAL_CURRENT")
    private String totalCurrent;

    @ApiModelProperty("采集时间")
    @TableField("TIME")
    private LocalDateTime time;
}
