package com.el.core.cache;

import com.el.core.DevError;
import com.el.core.KeyspaceResolver;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;

import lombok.RequiredArgsConstructor;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.interceptor.CacheOperationInvocationContext;
import org.springframework.cache.interceptor.CacheResolver;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKeyGenerator;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.expression.ExpressionException;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * Resolves the cache and the key of {@link CachePoint}, {@link CachePointEvict} and
 * {@link CachePointEvictAll}: the cache is named by the {@link CacheName} of the target's class or
 * of a type it implements, in the app's cache space; the key is the called method's annotation value.
 * <br>
 * A SpEL key takes the sole argument as its root, or the array of arguments when there are several,
 * and each argument as #p0, #p1...
 *
 * <pre class="code">
 * &#064;Configuration
 * &#064;EnableCaching
 * public class CacheConfig implements CachingConfigurer {
 *     &#064;Bean
 *     public CachePointResolver cachePointResolver() {
 *         return new CachePointResolver(propApp(), cacheManager());
 *     }
 *
 *     public CacheResolver cacheResolver() {
 *         return cachePointResolver();
 *     }
 *
 *     public KeyGenerator keyGenerator() {
 *         return cachePointResolver();
 *     }
 * }
 * </pre>
 */
@RequiredArgsConstructor
public class CachePointResolver implements CacheResolver, KeyGenerator {

    private static final ExpressionParser PARSER = new SpelExpressionParser();

    private final KeyspaceResolver keyspaceResolver;

    private final CacheManager cacheManager;

    /**
     * The cache name is the app's cache space, joined by ':' to the CacheName found on the
     * target's class or a type it implements, e.g. crm:_C_ and UDC give crm:_C_:UDC. Without a
     * CacheName, or with an empty one, the cache space alone names the cache.
     */
    @Override
    public Collection<? extends Cache> resolveCaches(CacheOperationInvocationContext<?> context) {
        CacheName cacheName = AnnotatedElementUtils.findMergedAnnotation(
                context.getTarget().getClass(), CacheName.class);
        String name = keyspaceResolver.cacheSpace();
        if (cacheName != null && !cacheName.value().isEmpty()) {
            name = name + ":" + cacheName.value();
        }
        return Collections.singletonList(cacheManager.getCache(name));
    }

    @Override
    public Object generate(Object target, Method method, Object... params) {
        String key = "";
        boolean spel = true;
        CachePoint point = AnnotatedElementUtils.findMergedAnnotation(method, CachePoint.class);
        // CachePointEvict is looked up only when there is no CachePoint, so a method carrying both
        // takes its key from CachePoint.
        CachePointEvict evict = point != null ? null
                : AnnotatedElementUtils.findMergedAnnotation(method, CachePointEvict.class);
        if (point != null) {
            key = point.value();
            spel = point.spel();
        } else if (evict != null) {
            key = evict.value();
            spel = evict.spel();
        }

        // A method with neither annotation, or an empty value, gets Spring's key of all arguments,
        // e.g. ("a", 1) gives SimpleKey("a", 1).
        if (key.isEmpty()) {
            return SimpleKeyGenerator.generateKey(params);
        }
        // With spel off the value is used as the key just as written.
        if (!spel) {
            return key;
        }
        try {
            // One argument is itself the root, so a bare property name reads it. Several
            // arguments, or none, make the argument array the root.
            StandardEvaluationContext context =
                    new StandardEvaluationContext(params.length == 1 ? params[0] : params);
            for (int i = 0; i < params.length; i++) {
                context.setVariable("p" + i, params[i]);
            }
            return PARSER.parseExpression(key).getValue(context);
        } catch (ExpressionException e) {
            throw new DevError("[CORE-CACHE] bad cache key '" + key + "' on " + method, e);
        }
    }
}
