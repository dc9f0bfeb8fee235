/*
 * Keeps the example's UDC items in memory, keyed by UDC. udcItems prints a line every time its
 * body runs, which makes cache misses visible. storeUdc replaces a UDC's whole list.
 */
package com.el.core.example;

import com.el.core.udc.UdcItem;
import com.el.core.udc.UdcOpService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Value;

/**
 * The example's in-memory UDC store.
 */
public class ExampleUdcService implements UdcOpService<ExampleUdc, ExampleUdcService.Item> {

    @Value
    public static class Item implements UdcItem {
        String code;
        String name;
    }

    /**
     * ConcurrentHashMap allows stores and reads from different threads.
     */
    private final Map<ExampleUdc, List<Item>> items = new ConcurrentHashMap<>();

    @Override
    public List<Item> udcItems(ExampleUdc udc) {
        System.out.println("loading the items of " + udc.getCode());
        // A UDC never stored gives an empty list rather than null.
        return items.getOrDefault(udc, List.of());
    }

    @Override
    public void storeUdc(ExampleUdc udc, List<Item> udcItems) {
        items.put(udc, udcItems);
    }

    @Override
    public void evictAll() {
    }
}
