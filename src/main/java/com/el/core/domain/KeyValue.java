package com.el.core.domain;

/**
 * 拥有键（{@link String}）和值（{@link Object}）接口
 *
 */
public interface KeyValue {

    String getKey();

    /**
     * The value is an untyped Object; callers must cast it themselves.
     */
    Object getVal();
}
