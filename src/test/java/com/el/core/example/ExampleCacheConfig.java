/*
 * Enables annotation caching with an in-memory ConcurrentMapCacheManager and one
 * CachePointResolver bean, which serves as both the cache resolver and the key generator. The
 * resolver receives AppProperties for its cache space.
 */
package com.el.core.example;

import com.el.core.AppProperties;
import com.el.core.cache.CachePointResolver;

import lombok.RequiredArgsConstructor;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurer;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.cache.interceptor.CacheResolver;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The example's annotation caching, in the app's cache space.
 */
@Configuration
@EnableCaching
@RequiredArgsConstructor
public class ExampleCacheConfig implements CachingConfigurer {

    private final AppProperties propApp;

    @Bean
    public CacheManager cacheManager() {
        // With no cache names given, ConcurrentMapCacheManager creates each cache the first time
        // it is asked for by name.
        return new ConcurrentMapCacheManager();
    }

    @Bean
    public CachePointResolver cachePointResolver() {
        // Inside a @Configuration class, calling cacheManager() returns the registered bean, so
        // the resolver and the context share one manager.
        return new CachePointResolver(propApp, cacheManager());
    }

    @Override
    public CacheResolver cacheResolver() {
        // This returns the same resolver bean as keyGenerator(), for the same reason.
        return cachePointResolver();
    }

    @Override
    public KeyGenerator keyGenerator() {
        return cachePointResolver();
    }
}
