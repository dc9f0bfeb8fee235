package com.el.core.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.CacheEvict;

/**
 * 基于@{@link CacheEvict} 的缓存删除注解
 * <br>
 *
 * <pre class="code">
 * &#064;CacheName("xxxCache")
 * public interface XxxCacheableService {
 *   &#064;CachePointEvict("#p0.getId()")
 *   void clear(Xxx xxx);
 * }
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@CacheEvict
public @interface CachePointEvict {

    /**
     * 缓存key，对应 {@link CacheEvict#key()}
     */
    String value() default "";

    /**
     * {@link CacheEvict#key()}是否允许SPEL表达式，默认true。
     */
    boolean spel() default true;
}
