/*
 * Maps one attachment of a case notice review in DTS_CASE_NOTICES_VERIFY_FILE, holding the
 * review's key and a file-service id. Its own key comes from CASE_NOTICES_VERIFY_FILE_SEQ before
 * insert.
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

/**
 * <p>
 * 案件抄告审核附件
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_CASE_NOTICES_VERIFY_FILE")
@KeySequence("CASE_NOTICES_VERIFY_FILE_SEQ")
@ApiModel(value = "CaseNoticesDataVerifyFile对象", description = "案件抄告审核附件")
public class CaseNoticesDataVerifyFile implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID", type = IdType.INPUT)
    private Long id;

    /**
     * Holds the Long key of a review row, not the text caseId of the notice.
     */
    @ApiModelProperty(value = "审核id")
    @TableField("CASE_VERIFY_ID")
    private Long caseVerifyId;

    /**
     * Uses the same codes and Integer type as the record-file table: 1 for an image, 2 for a
     * video.
     */
    @ApiModelProperty(value = "1图片 2视频")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "文件服务中的文件id")
    @TableField("FILE_ID")
    private String fileId;

}
