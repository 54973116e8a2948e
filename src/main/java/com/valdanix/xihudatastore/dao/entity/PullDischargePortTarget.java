/*
 * MyBatis-Plus entity for DTS_PULL_DISCHARGE_PORT_TARGET, each row pairing a river with a
 * discharge port by their city-platform code and id. Deletes are logical through IS_DELETED, and
 * the deletion flag and both timestamps are left to MyBatis-Plus automatic fill rather than set by
 * callers. The key uses IdType.INPUT with a sequence, as in the other entities of this package.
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
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@KeySequence("DTS_PULL_DISCHARGE_PORT_T_SEQ")
@TableName("DTS_PULL_DISCHARGE_PORT_TARGET")
@ApiModel(value="PullDischargePortTarget对象", description="")
public class PullDischargePortTarget implements Serializable {

    private static final long serialVersionUID=1L;

      /**
       * The value is not generated by MyBatis-Plus; it is supplied by the caller or drawn from
       * DTS_PULL_DISCHARGE_PORT_T_SEQ through a configured key generator.
       */
      @ApiModelProperty(value = "流水id")
      @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    /**
     * The river and port are each stored under both a platform code and a platform id, so both
     * pairs must be set for a complete link.
     */
    @ApiModelProperty(value = "河道市平台编号")
    @TableField("RIVER_CITY_CODE")
    private String riverCityCode;

    @ApiModelProperty(value = "排口市平台编号")
    @TableField("PORT_CITY_CODE")
    private String portCityCode;

    @ApiModelProperty(value = "排水口市平台名称")
    @TableField("PORT_CITY_NAME")
    private String portCityName;

    @ApiModelProperty(value = "河道市平台id")
    @TableField("RIVER_CITY_ID")
    private String riverCityId;

    @ApiModelProperty(value = "排口市平台id")
    @TableField("PORT_CITY_ID")
    private String portCityId;

    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Filled on both insert and update, whereas CREATE_TIME is filled only on insert.
     */
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;


}
