/*
 * RedisTemplate fixed to String keys and Object values, injectable by its own type.
 */
package com.el.core.redis;

import org.springframework.data.redis.core.RedisTemplate;

public class ObjectRedisTemplate extends RedisTemplate<String, Object> {
}
