package com.el.core.domain;

/**
 * 分页查询
 *
 */
public interface Paging {

    /**
     * 记录偏移
     */
    int getOffset();

    /**
     * 每页数量
     */
    int getLimit();
}
