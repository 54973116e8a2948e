/*
 * Maps one row of SERV_REPORT_SITUATION, which records a submission for a business record: what
 * was sent, what came back, how many attempts were made and whether it succeeded. Lombok generates
 * the accessors, a builder and both constructors, and MyBatis-Plus uses the table annotations for
 * the mapping.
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
 * 报送情况表
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("SERV_REPORT_SITUATION")
@ApiModel(value="ReportSituation对象", description="报送情况表")
@KeySequence("SERV_REPORT_SITUATION_SEQ")
public class ReportSituation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.INPUT and the class-level sequence, the id is drawn from
     * SERV_REPORT_SITUATION_SEQ before insert when a key generator is configured, rather than
     * assigned by the database.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    @ApiModelProperty(value = "报送类型")
    @TableField("BUSINESS_TYPE ")
    private Integer businessType;

    @ApiModelProperty(value = "业务id")
    @TableField("BUSINESS_ID")
    private Long businessId;

    @ApiModelProperty(value = "请求内容")
    @TableField("REQUEST_CONTENT")
    private String requestContent;

    @ApiModelProperty(value = "报送返回内容")
    @TableField("RESPONSE_CONTENT")
    private String responseContent;

    @ApiModelProperty(value = "报送次数")
    @TableField("NUM")
    private Integer num;

    @ApiModelProperty(value = "报送结果 1 成功 0.失败")
    @TableField("RESULT")
    private Integer result;

    @ApiModelProperty(value = "成功时间")
    @TableField("SUCCESS_TIME")
    private LocalDateTime successTime;

    /**
     * As the logical-delete column, deletes through MyBatis-Plus update this flag instead of
     * removing the row, and its queries skip flagged rows.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * Left for the fill handler to set on insert, while updateTime is filled on both insert and
     * update.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
