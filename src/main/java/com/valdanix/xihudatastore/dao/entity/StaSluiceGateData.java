/*
 * Maps each row of SERV_STA_SLUICE_GATE_DATA to a MyBatis-Plus entity holding one automated
 * reading of a station's sluice gate: its control and position signals, its opening, the inner and
 * outer water levels, and the collection time. Lombok generates the accessors, a builder and both
 * constructors. The no-argument constructor lets the mapper instantiate rows, and the all-argument
 * one backs the builder.
 */
package com.valdanix.xihudatastore.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * <p>
 * 站点闸门自动化数据
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_STA_SLUICE_GATE_DATA")
@KeySequence(value = "STA_SLUICE_GATE_DATA_SEQ")
@ApiModel(value = "StaSluiceGateData对象", description = "站点闸门自动化数据")
public class StaSluiceGateData implements Serializable {

    private static final long serialVersionUID=1L;
	
	/**
	 * With IdType.INPUT and the class-level key sequence, MyBatis-Plus fills an id left null from
	 * STA_SLUICE_GATE_DATA_SEQ before insert.
	 */
	@TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty(value = "站点编码")
	@TableField(value = "STATION_CODE")
    private String stationCode;

    @ApiModelProperty(value = "闸门编号")
	@TableField(value = "SLUICE_GATE_CODE")
    private String sluiceGateCode;

    @ApiModelProperty(value = "远程信号")
	@TableField(value = "REMOTE_SIGNAL")
    private String remoteSignal;

    @ApiModelProperty(value = "上升信号")
	@TableField(value = "UP_SIGNAL")
    private String upSignal;

    @ApiModelProperty(value = "下降信号")
	@TableField(value = "DOWN_SIGNAL")
    private String downSignal;

    @ApiModelProperty(value = "全开信号")
	@TableField(value = "ALL_OPEN_SIGNAL")
    private String allOpenSignal;

    @ApiModelProperty(value = "全闭信号")
	@TableField(value = "ALL_CLOSE_SIGNAL")
    private String allCloseSignal;

    /**
     * The opening and every signal are stored as strings, so numeric comparison needs parsing
     * first.
     */
    @ApiModelProperty(value = "开度")
	@TableField(value = "OPEN_DEGREE")
    private String openDegree;

    @ApiModelProperty(value = "失败信号")
	@TableField(value = "ERROR_SIGNAL")
    private String errorSignal;

    @ApiModelProperty(value = "采集时间")
	@TableField(value = "COLLECT_TIME")
    private LocalDateTime collectTime;

	/**
	 * Marked for insert-time fill, so it records when the row was written, while collectTime holds
	 * when the reading was taken.
	 */
	@TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "内河水位")
	@TableField(value = "INLAND_WATER_LEVEL")
    private String inlandWaterLevel;
	
    @ApiModelProperty(value = "外河水位")
	@TableField(value = "OUTLAND_WATER_LEVEL")
    private String outlandWaterLevel;

}
