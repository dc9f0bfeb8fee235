/*
 * Runs annotation caching end to end on a counting UDC service, then checks CachePointResolver's
 * key rules directly. The first test finds the cache under the app cache space plus the service's
 * cache name. It shows hits through the read log, and shows eviction by one key and eviction of
 * all keys. The second test calls generate with methods of an interface that is never implemented;
 * only their annotations are read.
 */
package com.el.core.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.el.core.AppProperties;
import com.el.core.DevError;
import com.el.core.example.ExampleCacheConfig;
import com.el.core.example.ExampleUdc;
import com.el.core.example.ExampleUdcService;
import com.el.core.example.ExampleUdcService.Item;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.aop.AopAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.cache.interceptor.SimpleKey;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class CachePointResolverTest {

    /**
     * Counts the calls that reach the method body, so a call answered from the cache leaves
     * getReads unchanged.
     */
    public static class CountingUdcService extends ExampleUdcService {
        private final List<ExampleUdc> reads = new ArrayList<>();

        @Override
        public List<Item> udcItems(ExampleUdc udc) {
            // The read is recorded before delegating, so a miss is logged even when the store
            // holds nothing for the UDC.
            reads.add(udc);
            return super.udcItems(udc);
        }

        public List<ExampleUdc> getReads() {
            return reads;
        }
    }

    @Configuration
    static class AppConfig {
        @Bean
        public AppProperties propApp() {
            AppProperties app = new AppProperties();
            // Prog id "crm" makes the cache space "crm:_C_", which is the prefix of the cache name
            // the test looks up.
            app.setProgId("crm");
            return app;
        }

        @Bean
        public CountingUdcService udcService() {
            return new CountingUdcService();
        }
    }

    @Test
    void callsAreCachedAndEvictedInTheAppCacheSpace() {
        // ExampleCacheConfig brings @EnableCaching, the in-memory cache manager and the resolver
        // that this test exercises.
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(AopAutoConfiguration.class))
                .withUserConfiguration(AppConfig.class, ExampleCacheConfig.class)
                .run(context -> {
                    CountingUdcService service = context.getBean(CountingUdcService.class);
                    // The name is the cache space, a colon and the service's cache name, as
                    // resolveCaches joins them.
                    Cache cache = context.getBean(CacheManager.class).getCache("crm:_C_:UDC");
                    service.storeUdc(ExampleUdc.COLOR, List.of(new Item("R", "Red")));

                    assertEquals(List.of(new Item("R", "Red")), service.udcItems(ExampleUdc.COLOR));
                    // The second call returns the same list from the cache, so the read log still
                    // holds COLOR only once.
                    assertEquals(List.of(new Item("R", "Red")), service.udcItems(ExampleUdc.COLOR));
                    assertEquals(List.of(ExampleUdc.COLOR), service.getReads());
                    // A different UDC is a different key, so SIZE misses and is read.
                    service.udcItems(ExampleUdc.SIZE);
                    assertEquals(List.of(ExampleUdc.COLOR, ExampleUdc.SIZE), service.getReads());
                    assertNotNull(cache.get("example.COLOR"));

                    // The test expects storing a UDC to evict only that UDC's key, so SIZE stays
                    // cached while COLOR is gone and its next call reloads "Blue".
                    service.storeUdc(ExampleUdc.COLOR, List.of(new Item("B", "Blue")));
                    assertNull(cache.get("example.COLOR"));
                    assertNotNull(cache.get("example.SIZE"));
                    assertEquals(List.of(new Item("B", "Blue")), service.udcItems(ExampleUdc.COLOR));

                    // ExampleUdcService.evictAll has an empty body, so clearing both entries has
                    // to come from the caching around the call.
                    service.evictAll();
                    assertNull(cache.get("example.COLOR"));
                    assertNull(cache.get("example.SIZE"));
                });
    }

    /**
     * Only the annotations matter here, and each method exercises one branch of generate.
     */
    interface KeyRules {
        @CachePoint(value = "plain.key", spel = false)
        String plain(String a);

        @CachePointEvict("'item:' + #p0")
        void literal(String a);

        @CachePoint
        String byDefault(String a, int b);

        @CachePoint("code +")
        String bad(ExampleUdc udc);
    }

    @Test
    void keyRules() throws Exception {
        // A bare AppProperties and cache manager suffice, because generate uses neither.
        CachePointResolver resolver =
                new CachePointResolver(new AppProperties(), new ConcurrentMapCacheManager());

        // With spel false the value is returned verbatim, without parsing.
        assertEquals("plain.key",
                resolver.generate(null, KeyRules.class.getMethod("plain", String.class), "a"));
        // There is no CachePoint, so the CachePointEvict value is parsed, and #p0 bound to "7"
        // gives "item:7".
        assertEquals("item:7",
                resolver.generate(null, KeyRules.class.getMethod("literal", String.class), "7"));
        // An empty value falls back to SimpleKeyGenerator, which keys on both arguments with the
        // int boxed.
        assertEquals(new SimpleKey("a", 1), resolver.generate(null,
                KeyRules.class.getMethod("byDefault", String.class, int.class), "a", 1));

        // "code +" is not a complete expression, so parsing fails and the ExpressionException is
        // rethrown as a DevError whose message holds both the key and the method.
        DevError e = assertThrows(DevError.class, () -> resolver.generate(null,
                KeyRules.class.getMethod("bad", ExampleUdc.class), ExampleUdc.COLOR));
        assertTrue(e.getMessage().contains("code +") && e.getMessage().contains("bad"));
    }
}
