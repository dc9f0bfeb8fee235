package com.el.core.domain;

/**
 * "是否标记" 枚举
 *
 */
public enum YesNo {
    /**
     * 是
     */
    Y,
    /**
     * 否
     */
    N

}
