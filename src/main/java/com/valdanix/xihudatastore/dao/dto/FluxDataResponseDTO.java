/*
 * Holds one flux reading for a site as a Serializable data holder, and Lombok's @Data generates
 * its getters, setters, equals, hashCode and toString.
 */
package com.valdanix.xihudatastore.dao.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class FluxDataResponseDTO implements Serializable {

    private Long id;

    @ApiModelProperty("站点编码")
    private String siteCode;

    @ApiModelProperty("水位")
    private Double waterLevel;

    @ApiModelProperty("流速")
    private Double flowSpeed;

    @ApiModelProperty("瞬时流量")
    private Double realTimeFlux;

    @ApiModelProperty("上报时间水量")
    private Double reportTimeFlux;

    @ApiModelProperty("温度")
    private Double temperature;

    @ApiModelProperty("接收时间")
    private LocalDateTime receivedTime;

    /**
     * Both trend fields are Integer rather than int, so a trend may be null as well as 1, -1 or 0.
     */
    @ApiModelProperty("totalFlowTrend趋势：1上升、-1下降、0趋平")
    private Integer totalFlowTrend;

    @ApiModelProperty("instantFlowTrend趋势：1上升、-1下降、0趋平")
    private Integer instantFlowTrend;

}
