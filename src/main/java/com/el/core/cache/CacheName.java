/*
 * Marks a type, and through @Inherited its subclasses, with the namespace under which its cached
 * POJO data is kept, readable at runtime.
 */
package com.el.core.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义数据缓存（POJO数据）的命名空间
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface CacheName {

    String value() default "";
}
