package com.el.core.jdbc.dialect;

import com.el.core.domain.Paging;

import java.util.Map;

/**
 * SQL方言定义
 *
 */
public interface SqlDialect {

    /**
     * 关键字转义表
     *
     * @return KV结构
     */
    Map<Character, String> escapeTable();

    /**
     * JPQL\SQL转义语句：
     * <br/>
     * &#123;escape 'ESCAPE CHARACTER'&#125;
     *
     * @return JPQL\SQL转义语句
     */
    String escapeClause();

    /**
     * 为SQL提供分页支持
     *
     * @param sql    SQL
     * @param paging 分页表述
     * @return 方言支持的分页语句
     */
    String paging(String sql, Paging paging);
}
