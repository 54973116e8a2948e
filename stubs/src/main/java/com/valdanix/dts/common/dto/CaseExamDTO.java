/** Stand-in for the maker's library class of the same name: only the members this service uses. */
package com.valdanix.dts.common.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CaseExamDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** case id on the patrol platform */
    private String id;
    private String content;
    private String userName;
    private List<Pictures> pictures;
    private List<Videos> videos;
    private String picturesId;
    private String videosId;
}
