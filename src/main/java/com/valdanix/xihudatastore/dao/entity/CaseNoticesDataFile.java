/*
 * MyBatis-Plus entity for one row of DTS_CASE_NOTICES_DATA_FILE, recording an image or video file
 * attached to a case notice by directory, stored name, original name and size. Lombok supplies the
 * accessors, builder and constructors, and the class is Serializable so instances can be passed or
 * cached as objects.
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
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * <p>
 * 案件抄告文件
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("DTS_CASE_NOTICES_DATA_FILE")
@KeySequence("CASE_NOTICES_DATA_FILE_SEQ")
@ApiModel(value="CaseNoticesDataFile对象", description="案件抄告文件")
public class CaseNoticesDataFile implements Serializable {

    private static final long serialVersionUID=1L;

      /**
       * Primary key; IdType.INPUT means MyBatis-Plus generates no id itself, so the value comes
       * from the caller or from the CASE_NOTICES_DATA_FILE_SEQ sequence when a key generator is
       * configured.
       */
      @TableId(value = "OBJECT_ID", type = IdType.INPUT)
    private Long objectId;

    @ApiModelProperty(value = "1图片 2视频")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "目录")
    @TableField("DIR")
    private String dir;

    /**
     * Separate text column, distinct from the OBJECT_ID key.
     */
    @TableField("ID")
    private String id;

    @ApiModelProperty(value = "真实名称")
    @TableField("ORIGIN_NAME")
    private String originName;

    /**
     * Held as text, so SQL ordering compares sizes as strings.
     */
    @ApiModelProperty(value = "大小")
    @TableField("SIZES")
    private String sizes;

    @ApiModelProperty(value = "案件抄告id")
    @TableField("CASE_ID")
    private String caseId;


}
