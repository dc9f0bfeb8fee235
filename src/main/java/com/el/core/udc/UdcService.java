/*
 * Reads the items of a UDC, cached in the "UDC" cache under the UDC's code.
 */
package com.el.core.udc;

import com.el.core.cache.CacheName;
import com.el.core.cache.CachePoint;

import java.util.List;

@CacheName(value = "UDC")
public interface UdcService<U extends UdcFace, I extends UdcItem> {

    /**
     * get items of the udc
     */
    @CachePoint(value = "code")
    List<I> udcItems(U udc);
}
