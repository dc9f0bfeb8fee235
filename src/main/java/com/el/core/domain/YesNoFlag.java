/*
 * Maps a yes/no flag to the integers 1 and 0 kept in numeric columns, with a lenient parser back.
 */
package com.el.core.domain;

/**
 * "是否标记" YesNo int 枚举
 * <br>
 * 通常配合数据库（NUMERIC|INTEGER|TINYINT|SMALLINT|BIT|BIGINT）类型一起使用
 *
 */
public enum YesNoFlag {

    /**
     * 是 (1)
     */
    Y(1),
    /**
     * 否(0)
     */
    N(0);

    private final int val;

    YesNoFlag(int val) {
        this.val = val;
    }

    public int getVal() {
        return this.val;
    }

    public boolean yes() {
        return this == Y;
    }

    public boolean no() {
        return this == N;
    }

    public static YesNoFlag of(int val) {
        // Only 1 yields Y; 0, 2, -1 or any other int yields N.
        return Y.val == val ? Y : N;
    }
}
