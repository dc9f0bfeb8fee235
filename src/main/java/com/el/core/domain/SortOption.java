package com.el.core.domain;

import lombok.Value;

/**
 * 排序选项：排序属性及方向
 */
@Value(staticConstructor = "of")
public class SortOption {

    /**
     * 排序属性
     */
    String property;

    /**
     * 是否升序
     */
    boolean ascending;
}
