package com.valdanix.xihudatastore.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dts.common.dto.PullInspectionItemListDTO;
import com.valdanix.xihudatastore.dao.entity.PullInspectionItem;

import java.util.List;

/**
 * <p>
 * 巡检项目表服务类
 * </p>
 *
 */
public interface PullInspectionItemService extends IService<PullInspectionItem> {

    /**
     * 列表树
     * @return
     */
    List<PullInspectionItemListDTO> tree();

}
