/*
 * Carries one rainfall reading out to API clients. Its properties match the rainfall entity, so a
 * property copy fills them, and trend is set afterwards.
 */
package com.valdanix.xihudatastore.dao.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Receives every RainFallData property with BeanUtils, plus the hourly trend.
 */
@Data
public class RainFallDataResponseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @ApiModelProperty("站点编码")
    private String siteCode;

    @ApiModelProperty("站点名称")
    private String siteName;

    @ApiModelProperty("雨量")
    private Double value;

    @ApiModelProperty("时间")
    private LocalDateTime dateTimestamp;

    /**
     * The entity has no trend property, so after a property copy this stays null until it is set.
     */
    @ApiModelProperty("趋势：1上升、-1下降、0趋平")
    private Integer trend;
}
