/*
 * Maps one row of the BASIC_HYDROLOGY_STATION table to a MyBatis-Plus entity, while the Swagger
 * annotations describe each field for generated API documentation. Lombok generates the accessors,
 * equals/hashCode, a builder and both constructors. The no-argument constructor lets the mapper
 * create instances before it sets fields from a result set. The id is not generated by the
 * database: the entity names BASIC_HYDROLOGY_STATION_SEQ, which MyBatis-Plus reads for the key
 * when a key generator is configured.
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
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 水文监测站对象(自动监测站)
 * </p>
 *
 */
@Data
@Builder
@TableName("BASIC_HYDROLOGY_STATION")
@KeySequence("BASIC_HYDROLOGY_STATION_SEQ")
@ApiModel(value = "水文监测站对象(自动监测站)", description = "")
@NoArgsConstructor
@AllArgsConstructor
public class HydrologyStation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means the insert uses whatever id the object carries, whether the caller set it
     * or the configured sequence generator filled it, so an insert with a null id and no generator
     * sends no key value.
     */
    @TableId(value = "OBJECTID", type = IdType.INPUT)
    private Long id;

    @TableField("NAME")
    @ApiModelProperty("检测站名称")
    private String name;

    @TableField("CODE")
    @ApiModelProperty("监测站编码")
    private String code;

    @TableField("MONITOR_TYPE")
    @ApiModelProperty("检测功能")
    private String monitorType;

    @TableField("BELONG_OBJ_TYPE")
    @ApiModelProperty("所属主体 @values 河道|闸泵站")
    private String belongObjType;

    @TableField("RELATE_OBJ_ID")
    @ApiModelProperty("关联对象")
    private Long relateObjId;

    @TableField("MONITOR_ADDRESS")
    @ApiModelProperty("监测地址")
    private String monitorAddress;

    /**
     * Longitude and latitude are stored as text, so any numeric comparison or distance calculation
     * must parse them first.
     */
    @TableField("MONITOR_LONGITUDE")
    @ApiModelProperty("经度")
    private String monitorLongitude;

    @TableField("MONITOR_LATITUDE")
    @ApiModelProperty("纬度")
    private String monitorLatitude;

    @TableField("MONITOR_DEVICE_CODE")
    @ApiModelProperty("监测设备编码")
    private String monitorDeviceCode;

    @TableField("CONSTRUCT_CONTACTS")
    @ApiModelProperty("建设单位联系人")
    private String constructContacts;

    @TableField("MANAGER_CONTACTS")
    @ApiModelProperty("管理单位联系人")
    private String managerContacts;

    @TableField("PIC")
    @ApiModelProperty("图片")
    private String pic;

    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @TableField("IS_ONLINE")
    @ApiModelProperty("是否在线  0离线 1在线")
    private Integer isOnline;

    @TableField("REAL_VALUE")
    @ApiModelProperty("实时数据")
    private Double realValue;

    @TableField("REAL_VALUE_TIME")
    @ApiModelProperty("实时数据时间")
    private LocalDateTime realValueTime;

    @TableField("HISTORY_MAX")
    @ApiModelProperty("历史最大值")
    private Double historyMax;

    @TableField("HISTORY_MAX_TIME")
    @ApiModelProperty("历史最大值时间")
    private LocalDateTime historyMaxTime;

    @TableField("WARNING_LEVEL")
    @ApiModelProperty("警戒水位")
    private Double warningLevel;

    @TableField("ENSURE_LEVEL")
    @ApiModelProperty("保证水位")
    private Double ensureLevel;

    /**
     * Backticks make the column name read as an identifier rather than the SQL keyword CHANGE, so
     * the quoting must stay in the mapping.
     */
    @TableField("`CHANGE`")
    @ApiModelProperty("变化")
    private Integer change;

    /**
     * CREATE_TIME is filled only on insert, while UPDATE_TIME below is filled on both insert and
     * update, assuming a fill handler supplies these values.
     */
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /**
     * The meaning of the code depends on the monitor type: a flow station uses 1 and 2 for its two
     * low-flow levels, and other stations use 1 for an alarm.
     */
    @TableField("WARN_STATE")
    @ApiModelProperty("预警状态 0 正常 1报警 (对于流量 0 正常 1 低于最小流量 2 低于理想流量)")
    private Integer warnState;

    @TableField("MANAGER_ORG_ID")
    @ApiModelProperty("管理单位id")
    private Long managerOrgId;

    @TableField("CONSTRUCT_ORG_ID")
    @ApiModelProperty("建设单位id")
    private Long constructOrgId;

    @TableField("START_USE_TIME")
    @ApiModelProperty("启用时间")
    private LocalDateTime startUseTime;

    @TableField("CONSTRUCT_PHONE")
    @ApiModelProperty("建设单位联系人电话")
    private String constructPhone;

    @TableField("MANAGER_PHONE")
    @ApiModelProperty("管理单位联系人电话")
    private String managerPhone;

    @TableField("ONE_HOUR")
    @ApiModelProperty("1小时:小雨1 中雨2 大雨3 暴雨4 ")
    private Integer oneHour;

    @TableField("SIX_HOUR")
    @ApiModelProperty("6小时:小雨1 中雨2 大雨3 暴雨4 大暴雨5 特大暴雨6")
    private Integer sixHour;

    @TableField("TWENTY_FOUR_HOUR")
    @ApiModelProperty("24小时：小雨1 中雨2 大雨3 暴雨4 大暴雨5 特大暴雨6")
    private Integer twentyFourHour;

    @TableField("REGION_ID")
    @ApiModelProperty("所属区域id")
    private Long regionId;

    @TableField("DIVISION_ID")
    @ApiModelProperty("镇街id")
    private Long divisionId;

    /**
     * The Java field name and the column name are spelled differently. Only this annotation links
     * them, so the column string must match the database exactly.
     */
    @TableField("IS_IMPOTANCE")
    @ApiModelProperty("是否重要 0否 1是")
    private Integer isImportance;

    @ApiModelProperty(value = "排序字段")
    @TableField(value = "ORDER_FIELD")
    private Long orderField;

}
