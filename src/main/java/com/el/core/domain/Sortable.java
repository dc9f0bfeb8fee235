package com.el.core.domain;

import java.util.Optional;

/**
 * 返回可存储排序实体
 */
public interface Sortable {

    /**
     * 获取排序选项
     */
    Optional<SortOption> getSortOption();
}
