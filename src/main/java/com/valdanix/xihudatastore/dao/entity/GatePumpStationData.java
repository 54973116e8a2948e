/*
 * Maps SERV_GATE_PUMP_STATION_DATA with only a key, which is drawn from GATE_PUMP_STATION_DATA_SEQ
 * before insert.
 */
package com.valdanix.xihudatastore.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 泵站闸门日志. Nothing reads or writes it; only the service/mapper types refer to it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_GATE_PUMP_STATION_DATA")
@KeySequence("GATE_PUMP_STATION_DATA_SEQ")
@ApiModel(value = "GatePumpStationData对象", description = "泵站闸门日志")
public class GatePumpStationData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * As the sole mapped property, this is all that inserts write and selects read for this table.
     */
    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;
}
