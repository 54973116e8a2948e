/*
 * Maps a row of DTS_CASE_NOTICES_DATA_REC_FILE that ties a case notice to a file held by a file
 * service. The key is of type INPUT with a key sequence, so MyBatis-Plus fetches it from
 * CASE_NOTICES_DATA_REC_FILE_SEQ through the configured generator before each insert.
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
 * 案件抄告文件对应记录: a case file relayed to the file store, and the id it got there.
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("DTS_CASE_NOTICES_DATA_REC_FILE")
@KeySequence("CASE_NOTICES_DATA_REC_FILE_SEQ")
@ApiModel(value = "CaseNoticesDataRecFile对象", description = "案件抄告文件对应记录")
public class CaseNoticesDataRecFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leave this null when building; the sequence value is written here before the insert runs.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "案件抄告id")
    @TableField("CASE_ID")
    private String caseId;

    /**
     * Stored as a code, 1 for an image and 2 for a video, in an Integer, while the user link table
     * keeps its TYPE as a Long.
     */
    @ApiModelProperty(value = "1图片 2视频")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "文件服务中的文件id")
    @TableField("FILE_ID")
    private String fileId;

}
