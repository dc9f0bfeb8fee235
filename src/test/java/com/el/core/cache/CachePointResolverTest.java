package com.el.core.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.el.core.AppProperties;
import com.el.core.DevError;
import com.el.core.udc.UdcFace;
import com.el.core.udc.UdcItem;
import com.el.core.udc.UdcOpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Value;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurer;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.cache.interceptor.CacheResolver;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKey;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class CachePointResolverTest {

    enum Udc implements UdcFace {
        COLOR, SIZE;

        @Override
        public String getCode() {
            return name();
        }

        @Override
        public String getName() {
            return name().toLowerCase();
        }
    }

    @Value
    static class Item implements UdcItem {
        String code;
        String name;
    }

    public static class CountingUdcService implements UdcOpService<Udc, Item> {
        private final Map<Udc, List<Item>> items = new HashMap<>();
        private final List<Udc> reads = new ArrayList<>();

        @Override
        public List<Item> udcItems(Udc udc) {
            reads.add(udc);
            return items.getOrDefault(udc, List.of());
        }

        @Override
        public void storeUdc(Udc udc, List<Item> udcItems) {
            items.put(udc, udcItems);
        }

        @Override
        public void evictAll() {
        }

        public List<Udc> getReads() {
            return reads;
        }
    }

    @Configuration
    @EnableCaching(proxyTargetClass = true)
    static class CacheConfig implements CachingConfigurer {
        @Bean
        public AppProperties propApp() {
            AppProperties app = new AppProperties();
            app.setProgId("crm");
            return app;
        }

        @Bean
        public CacheManager cacheManager() {
            return new ConcurrentMapCacheManager();
        }

        @Bean
        public CachePointResolver cachePointResolver() {
            return new CachePointResolver(propApp(), cacheManager());
        }

        @Override
        public CacheResolver cacheResolver() {
            return cachePointResolver();
        }

        @Override
        public KeyGenerator keyGenerator() {
            return cachePointResolver();
        }

        @Bean
        public CountingUdcService udcService() {
            return new CountingUdcService();
        }
    }

    @Test
    void callsAreCachedAndEvictedInTheAppCacheSpace() {
        new ApplicationContextRunner().withUserConfiguration(CacheConfig.class).run(context -> {
            CountingUdcService service = context.getBean(CountingUdcService.class);
            Cache cache = context.getBean(CacheManager.class).getCache("crm:_C_:UDC");
            service.storeUdc(Udc.COLOR, List.of(new Item("R", "Red")));

            assertEquals(List.of(new Item("R", "Red")), service.udcItems(Udc.COLOR));
            assertEquals(List.of(new Item("R", "Red")), service.udcItems(Udc.COLOR));
            assertEquals(List.of(Udc.COLOR), service.getReads());
            service.udcItems(Udc.SIZE);
            assertEquals(List.of(Udc.COLOR, Udc.SIZE), service.getReads());
            assertNotNull(cache.get("COLOR"));

            service.storeUdc(Udc.COLOR, List.of(new Item("B", "Blue")));
            assertNull(cache.get("COLOR"));
            assertNotNull(cache.get("SIZE"));
            assertEquals(List.of(new Item("B", "Blue")), service.udcItems(Udc.COLOR));

            service.evictAll();
            assertNull(cache.get("COLOR"));
            assertNull(cache.get("SIZE"));
        });
    }

    interface KeyRules {
        @CachePoint(value = "plain.key", spel = false)
        String plain(String a);

        @CachePointEvict("'item:' + #p0")
        void literal(String a);

        @CachePoint
        String byDefault(String a, int b);

        @CachePoint("code +")
        String bad(Udc udc);
    }

    @Test
    void keyRules() throws Exception {
        AppProperties app = new AppProperties();
        CachePointResolver resolver = new CachePointResolver(app, new ConcurrentMapCacheManager());

        assertEquals("plain.key", resolver.generate(null, KeyRules.class.getMethod("plain", String.class), "a"));
        assertEquals("item:7", resolver.generate(null, KeyRules.class.getMethod("literal", String.class), "7"));
        assertEquals(new SimpleKey("a", 1),
                resolver.generate(null, KeyRules.class.getMethod("byDefault", String.class, int.class), "a", 1));

        DevError e = assertThrows(DevError.class,
                () -> resolver.generate(null, KeyRules.class.getMethod("bad", Udc.class), Udc.COLOR));
        assertTrue(e.getMessage().contains("code +") && e.getMessage().contains("bad"));
    }
}
