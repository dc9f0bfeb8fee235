package com.el.core.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.CacheEvict;

/**
 * 设置@{@link CacheEvict} 缓存中的默认值（全删除没有必要提供默认）<br>
 * 从语义上更清晰
 * <br>
 *
 * @see CachePointEvict
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@CacheEvict(allEntries = true)
public @interface CachePointEvictAll {
}
