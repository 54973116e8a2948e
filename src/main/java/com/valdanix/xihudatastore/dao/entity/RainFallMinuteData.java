/*
 * Maps a minute rainfall reading in SERV_RAIN_FALL_MINUTE_DATA. It has the same properties as the
 * hourly rainfall entity, but its own table and its own key sequence, RAIN_FALL_MINUTE_DATA_SEQ,
 * fetched before insert.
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
 * 分钟雨量. Cached in Redis by JDK serialisation (RAIN_FALL_MINUTE_REAL_DATA + siteCode).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_RAIN_FALL_MINUTE_DATA")
@KeySequence("RAIN_FALL_MINUTE_DATA_SEQ")
@ApiModel(value = "RainFallMinuteData对象", description = "分钟雨量")
public class RainFallMinuteData implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay readable after compatible changes such as an added
     * field.
     */
    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty("站点编码")
    @TableField("SITE_CODE")
    private String siteCode;

    @ApiModelProperty("站点名称")
    @TableField("SITE_NAME")
    private String siteName;

    /**
     * The rain over one minute, boxed so that an absent value stays null instead of becoming 0.
     */
    @ApiModelProperty("分钟雨量")
    @TableField("VALUE")
    private Double value;

    /**
     * A local time with no zone.
     */
    @ApiModelProperty("时间")
    @TableField("DATE_TIMESTAMP")
    private LocalDateTime dateTimestamp;
}
