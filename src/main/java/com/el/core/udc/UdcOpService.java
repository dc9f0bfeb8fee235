/*
 * Write side of UdcService, with cache eviction annotations on its store and clear operations.
 */
package com.el.core.udc;

import com.el.core.cache.CachePointEvict;
import com.el.core.cache.CachePointEvictAll;

import java.util.List;

public interface UdcOpService<U extends UdcFace, I extends UdcItem> extends UdcService<U, I> {

    /**
     * upsert
     */
    @CachePointEvict(value = "[0].code")
    void storeUdc(U udc, List<I> items);

    /**
     * remove all
     */
    @CachePointEvictAll
    void evictAll();
}
