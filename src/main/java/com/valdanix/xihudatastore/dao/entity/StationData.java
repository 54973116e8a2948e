/*
 * Maps a pump station reading in SERV_STATION_DATA. Besides the key, which is drawn from
 * STATION_DATA_SEQ before insert, it holds only a station code and a sampling time.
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
 * 泵站工况. Mirrors StationDataDTO property for property (BeanUtils both ways, fastjson from the
 * DTO's JSON).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_STATION_DATA")
@KeySequence("STATION_DATA_SEQ")
@ApiModel(value = "StationData对象", description = "泵站工况")
public class StationData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Left null when building; the sequence value is set before insert.
     */
    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    /**
     * The property code maps to column CODE, whereas the pump reading names its station
     * stationCode instead.
     */
    @ApiModelProperty("站点编码")
    @TableField("CODE")
    private String code;

    /**
     * The sampling time, as a local time with no zone.
     */
    @ApiModelProperty("采集时间")
    @TableField("TIME")
    private LocalDateTime time;
}
