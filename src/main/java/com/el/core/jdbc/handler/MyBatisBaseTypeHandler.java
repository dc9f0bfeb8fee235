package com.el.core.jdbc.handler;

import org.apache.ibatis.type.BaseTypeHandler;

/**
 * Common base of the library's MyBatis type handlers.
 */
public abstract class MyBatisBaseTypeHandler<T> extends BaseTypeHandler<T> {
}
