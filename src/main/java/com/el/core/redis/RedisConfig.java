/*
 * Registers the ObjectRedisTemplate bean on the application's Redis connection factory.
 */
package com.el.core.redis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;

@Configuration
public class RedisConfig {

    private static final Logger log = LoggerFactory.getLogger(RedisConfig.class);

    @Bean
    public ObjectRedisTemplate redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        log.info("[CORE-REDIS] redisTemplate");
        ObjectRedisTemplate redisTemplate = new ObjectRedisTemplate();
        // No serializers are set, so RedisTemplate's default JDK serialization applies to keys and
        // values once Spring initializes the bean.
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        return redisTemplate;
    }
}
