package com.el.core.domain;

/**
 * 名称需要进行国际化的数据资源<br>
 * 如：导出excel头名称
 *
 */
public interface CodeName {

    /**
     * 资源表中的代码
     */
    String getCode();

    /**
     * 显示名称
     */
    String getName();
}
