/*
 * Maps a yes/no flag to the strings "1" and "0" kept in CHAR columns, with a lenient parser back.
 */
package com.el.core.domain;

/**
 * "是否标记" YesNo char 枚举
 * <br>
 * 通常配合数据库{@code NCHAR}和{@code CHAR}类型一起使用
 *
 */
public enum YesNoChar {

    /**
     * 是 ('1')
     */
    Y("1"),
    /**
     * 否('0')
     */
    N("0");

    private final String val;

    YesNoChar(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    public boolean yes() {
        return this == Y;
    }

    public boolean no() {
        return this == N;
    }

    public static YesNoChar of(String val) {
        // Only exactly "1" yields Y; null, "0", " 1" or anything else yields N, and calling equals
        // on the constant never throws on null.
        return Y.val.equals(val) ? Y : N;
    }

}
