package com.el.core.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.Cacheable;

/**
 * 基于@{@link Cacheable} 的缓存注解
 * <br>
 *
 * <pre class="code">
 * &#064;CacheName("xxxCache")
 * public interface XxxCacheableService {
 *   &#064;CachePoint("'list'")
 *   public List&lt;Xxx&gt; list();
 * }
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@Cacheable
public @interface CachePoint {

    /**
     * 缓存key，对应 {@link Cacheable#key()}
     */
    String value() default "";

    /**
     * {@link Cacheable#key()}是否允许SPEL表达式，默认true。
     */
    boolean spel() default true;
}
