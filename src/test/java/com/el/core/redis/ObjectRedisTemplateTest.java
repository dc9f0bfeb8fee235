package com.el.core.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class ObjectRedisTemplateTest {

    @Test
    void storesReadsAndDeletesAnObject() {
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(RedisAutoConfiguration.class))
                .withUserConfiguration(RedisConfig.class)
                .withPropertyValues("spring.redis.host=127.0.0.1", "spring.redis.port=6379")
                .run(context -> {
                    ObjectRedisTemplate redis = context.getBean(ObjectRedisTemplate.class);
                    // A random suffix keeps the key from colliding with other runs or with data
                    // already on the server.
                    String key = "el-core:test:" + UUID.randomUUID();
                    // The read value has to equal a map holding both a String and an Integer, so
                    // the serializer must keep both value types.
                    HashMap<String, Object> value = new HashMap<>(Map.of("code", "Y", "count", 3));

                    redis.opsForValue().set(key, value);
                    assertEquals(value, redis.opsForValue().get(key));
                    // delete returns true only when the key existed, which shows the set had
                    // stored it.
                    assertTrue(redis.delete(key));
                    assertFalse(redis.hasKey(key));
                });
    }
}
