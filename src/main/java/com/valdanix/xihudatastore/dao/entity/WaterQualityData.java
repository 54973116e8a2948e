/*
 * Maps one row of the WATER_QUALITY_DATA table for MyBatis-Plus and describes it for Swagger: a
 * site's identity, measurements stored as text, integer change and decision codes, a sample time
 * and audit columns. Lombok generates accessors, equals/hashCode, toString, a builder and both
 * constructors, so rows can be built fluently or filled by the mapper through the no-argument
 * constructor.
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
import lombok.ToString;

import java.io.Serializable;
import java.time.LocalDateTime;

@TableName("WATER_QUALITY_DATA")
@KeySequence("WATER_QUALITY_DATA_SEQ")
@ApiModel(value="WaterQualityData对象", description="")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class WaterQualityData implements Serializable {

    /**
     * Fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID=1L;

    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @TableField("SITE_ID")
    @ApiModelProperty("站点id")
    private Long siteId;

    @TableField("SITE_NAME")
    @ApiModelProperty("站点名称")
    private String siteName;

    @TableField("SITE_CODE")
    @ApiModelProperty("站点编码")
    private String siteCode;

    /**
     * Measurement readings are kept as strings, so any numeric comparison needs parsing first.
     */
    @TableField("PH")
    @ApiModelProperty("ph")
    private String ph;

    @TableField("ZD")
    private String zd;

    /**
     * Lombok derives accessor names from the capitalized field as it stands, giving getTemp and
     * setTemp.
     */
    @TableField("TEMPERATURE")
    @ApiModelProperty("温度")
    private String Temp;

    @TableField("DDL")
    private String ddl;

    @TableField("RJY")
    private String rjy;

    @TableField("COD")
    private String cod;

    @TableField("ND")
    private String nd;

    @TableField("ZL")
    private String zl;

    @ApiModelProperty("氧化还原电位mV(毫伏)")
    @TableField("ORP")
    private String orp;

    @ApiModelProperty("蓝绿藻 细胞/mL(细胞/毫升)")
    @TableField("LLZ")
    private String lanlvzao;

    @ApiModelProperty("透明度")
    @TableField("TMD")
    private String tmd;

    /**
     * The change and decision columns are integer codes, separate from the text readings they
     * describe.
     */
    @ApiModelProperty("ph变化")
    @TableField("PH_CHANGE")
    private Integer phChange;

    @ApiModelProperty("浊度变化")
    @TableField("ZD_CHANGE")
    private Integer zdChange;

    @ApiModelProperty("温度变化")
    @TableField("TEMP_CHANGE")
    private Integer tempChange;

    @ApiModelProperty("ddl变化")
    @TableField("DDL_CHANGE")
    private Integer ddlChange;

    @ApiModelProperty("溶解氧变化")
    @TableField("RJY_CHANGE")
    private Integer rjyChange;

    @ApiModelProperty("cod变化")
    @TableField("COD_CHANGE")
    private Integer codChange;

    @ApiModelProperty("氨氮变化")
    @TableField("ND_CHANGE")
    private Integer ndChange;

    @ApiModelProperty("总磷变化")
    @TableField("ZL_CHANGE")
    private Integer zlChange;

    @ApiModelProperty("ORP变化")
    @TableField("ORP_CHANGE")
    private Integer orpChange;

    @ApiModelProperty("llz变化")
    @TableField("LLZ_CHANGE")
    private Integer llzChange;

    @ApiModelProperty("透明度变化")
    @TableField("TMD_CHANGE")
    private Integer tmdChange;

    @ApiModelProperty("综合判定")
    @TableField("SYNTHESIZE_DECIDE")
    private Integer synthesizeDecide;

    @ApiModelProperty("综合判定变化")
    @TableField("SYNTHESIZE_DECIDE_CHANGE")
    private Integer synthesizeDecideChange;

    @ApiModelProperty("溶解氧判定")
    @TableField("RJY_DECIDE")
    private Integer rjyDecide;

    @ApiModelProperty("PH判定")
    @TableField("PH_DECIDE")
    private Integer phDecide;

    @ApiModelProperty("cod判定")
    @TableField("COD_DECIDE")
    private Integer codDecide;

    @ApiModelProperty("浊度判定")
    @TableField("ND_DECIDE")
    private Integer ndDecide;

    @ApiModelProperty("总磷判定")
    @TableField("ZL_DECIDE")
    private Integer zlDecide;

    /**
     * Lombok generates getTimeStamp and setTimeStamp; this is the sample time, distinct from the
     * createTime and updateTime audit columns.
     */
    @TableField("DATE_TIMESTAMP")
    @ApiModelProperty("时间")
    private LocalDateTime TimeStamp;

    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * Filled on insert only when a MetaObjectHandler sets it.
     */
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Filled on both insert and update when a MetaObjectHandler sets it.
     */
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
