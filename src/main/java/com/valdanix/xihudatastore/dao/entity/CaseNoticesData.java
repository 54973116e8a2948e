/*
 * Maps one row of the DTS_CASE_NOTICES_DATA table to a Java object that MyBatis-Plus reads and
 * writes, with Swagger annotations describing the same fields for API documentation. Lombok
 * generates the accessors, builder and constructors. Every column except the primary key is held
 * as a String, so numeric-looking values such as SCORE, LONGITUDE or MONITOR_TIME compare as text:
 * in a string sort "10" comes before "9".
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

@TableName("DTS_CASE_NOTICES_DATA")
@KeySequence(value = "CASE_NOTICES_DATA_SEQ")
@ApiModel(value = "CaseNoticesData对象", description = "案件抄告")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CaseNoticesData implements Serializable {

        /**
         * A fixed serialVersionUID keeps serialized instances readable after recompiling. Changing
         * it makes earlier serialized copies fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;


        /**
         * OBJECT_ID is the key that MyBatis-Plus's by-id operations such as selectById and
         * updateById use. INPUT means the database does not assign it. It is null on insert unless
         * the sequence or the caller sets it.
         */
        @TableId(value = "OBJECT_ID", type = IdType.INPUT)
        private Long objectId;

        /**
         * ID is an ordinary text column, separate from the OBJECT_ID key, so by-id mapper calls
         * never match on it. It has no description in the generated API model.
         */
        @TableField(value = "ID")
        private String id;

        /**
         * 案件编号
         */
        @TableField(value = "CASE_NO")
        @ApiModelProperty(value = "案件编号")
        private String caseNo;

        /**
         * 案件类型 0,2 河道相关 1闸泵站
         */
        @TableField(value = "CASE_TYPE")
        @ApiModelProperty(value = "案件类型 0,2 河道相关 1闸泵站")
        private String caseType;


        /**问题来源*/
        @TableField(value = "CASE_RESOURCE")
        @ApiModelProperty(value = "问题来源")
        private String caseResource;

        /**检查时间*/
        @TableField("MONITOR_TIME")
        @ApiModelProperty(value = "检查时间")
        private String monitorTime;

        /**所属河道*/
        @TableField("RIVER")
        @ApiModelProperty(value = "所属河道")
        private String river;

        /**所属片区*/
        @TableField("AREA")
        @ApiModelProperty(value = "所属片区")
        private String area;

        /**河道案件问题类型*/
        @TableField("QUESTION_TYPE")
        @ApiModelProperty(value = "河道案件问题类型")

        private String questionType;

        /**河道案件问题小类*/
        @ApiModelProperty(value = "河道案件问题小类")
        @TableField(value = "QUESTION_CLASS")
        private String questionClass;

        /**问题描述*/
        @ApiModelProperty(value = "问题描述")
        @TableField("CASE_DESC")
        private String caseDesc;

        /**整改期限*/
        @ApiModelProperty(value = "整改期限")
        @TableField("PERIOD")
        private String period;

        /**总扣分值*/
        @ApiModelProperty(value = "总扣分值")
        @TableField(value = "SCORE")
        private String score;

        /**责任部门*/
        @ApiModelProperty(value = "责任部门")
        @TableField(value = "DUTY_DEPT")
        private String dutyDept;

        /**养护单位*/
        @ApiModelProperty(value = "养护单位")
        @TableField(value = "MAINTAIN_DEPT")
        private String maintainDept;

        /**施工单位*/
        @ApiModelProperty(value = "施工单位")
        @TableField(value = "CONSTRUCTION_DEPT")
        private String constructionDept;

        /**区域*/
        @ApiModelProperty(value = "区域")
        @TableField(value = "REGION")
        private String region;

        /**地址*/
        @ApiModelProperty(value = "地址")
        @TableField(value = "ADDRESS")
        private String address;

        /**经度*/
        @ApiModelProperty(value = "经度")
        @TableField(value = "LONGITUDE")
        private String longitude;

        /**纬度*/
        @ApiModelProperty(value = "纬度")
        @TableField(value = "LATITUDE")
        private String latitude;


        /**状态 0：草稿 1：待处理 2：处理中 3和4：已处理*/
        @ApiModelProperty(value = "状态 0：草稿 1：待处理 2：处理中 3和4：已处理")
        @TableField(value = "STATE")
        private String state;


        /**图片*/
        @ApiModelProperty(value = "图片")
        @TableField(value = "PICTURES")
        private String pictures;

        /**视频*/
        @ApiModelProperty(value = "视频")
        @TableField(value = "VIDEOS")
        private String videos;

        /**违法类型*/
        @ApiModelProperty(value = "违法类型")
        @TableField(value = "CRIMINAL_TYPE")
        private String criminalType;



        /**提交人*/
        @ApiModelProperty(value = "提交人")
        @TableField(value = "ORDER_MAN")
        private String orderMan;

        /**闸泵站问题类型*/
        @ApiModelProperty(value = "闸泵站问题类型")
        @TableField(value = "PUMP_STATION_QUESTION_TYPE")
        private String pumpStationQuestionType;

        /**闸泵站问题小类*/
        @ApiModelProperty(value = "闸泵站问题小类")
        @TableField(value = "PUMP_STATION_QUESTION_CLASS")
        private String pumpStationQuestionClass;

        /**巡检id*/
        @ApiModelProperty(value = "巡检id")
        @TableField(value = "INSPECTION_ID")
        private String inspectionId;

        /**抄送单位*/
        @ApiModelProperty(value = "抄送单位")
        @TableField(value = "COPY_DEPT")
        private String copyDept;


        /**是否自检自纠 0：案件上报 1：自检自咎*/
        @ApiModelProperty(value = "是否自检自纠 0：案件上报 1：自检自咎")
        @TableField(value = "IS_SELF")
        private String isSelf;


        /**0第一次*/
        @ApiModelProperty(value = "0第一次")
        @TableField(value = "FIRST")
        private String first;

        @ApiModelProperty(value = "闸泵站")
        @TableField(value = "PUMP")
        private String pump;



    }
