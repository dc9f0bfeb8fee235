/*
 * Tests UdcNameFiller, which fills name properties from UDC item lists. A loader gives each UDC
 * its items, and a resolver maps a UDC code string to its constant. The tests check the filled
 * names and how often the loader runs. They also cover null codes, codes missing from the item
 * list, and UDC names the resolver cannot find.
 */
package com.el.core.udc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.el.core.DevError;
import com.el.core.example.ExampleProduct;
import com.el.core.example.ExampleUdc;
import com.el.core.example.ExampleUdcService.Item;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.AllArgsConstructor;
import lombok.Data;
import org.junit.jupiter.api.Test;

class UdcNameFillerTest {

    /**
     * Shape points at a UDC "SHAPE" that the resolver map lacks, so filling it must raise the
     * unknown-UDC error.
     */
    @Data
    @AllArgsConstructor
    public static class Shape {
        private String code;
        @UdcName(udcName = "SHAPE", codePropName = "code")
        private String name;
    }

    /**
     * Counts loader calls so a test can see how many times items were fetched; JUnit builds a
     * fresh instance per test, so each test starts at zero.
     */
    private final AtomicInteger lookups = new AtomicInteger();

    /**
     * COLOR loads R and B, and any other UDC loads only L. The resolver is Map.get, so an unknown
     * code string resolves to null.
     */
    private final UdcNameFiller<ExampleUdc, Item> filler = new UdcNameFiller<>(udc -> {
        lookups.incrementAndGet();
        return udc == ExampleUdc.COLOR ? List.of(new Item("R", "Red"), new Item("B", "Blue"))
                : List.of(new Item("L", "Large"));
    }, Map.of("example.COLOR", ExampleUdc.COLOR, "example.SIZE", ExampleUdc.SIZE)::get);

    @Test
    void fillsNamesFromTwoUdcs() {
        List<ExampleProduct> products = filler.fill(List.of(new ExampleProduct("R", null, "L", null),
                new ExampleProduct("B", null, "L", null)));

        assertEquals(List.of(new ExampleProduct("R", "Red", "L", "Large"),
                new ExampleProduct("B", "Blue", "L", "Large")), products);
        // Two products each use two UDCs, yet the loader ran 2 times, not 4, so items are fetched
        // once per UDC within a single fill.
        assertEquals(2, lookups.get());
    }

    @Test
    void nullCodeUnknownCodeAndUnknownUdc() {
        // A null color code leaves "kept" untouched. Size code "XL" is absent from the L-only
        // list, so it overwrites "old" with null.
        ExampleProduct product = filler.fill(List.of(new ExampleProduct(null, "kept", "XL", "old"))).get(0);
        assertEquals("kept", product.getColorName());
        assertNull(product.getSizeName());

        DevError e = assertThrows(DevError.class, () -> filler.fill(List.of(new Shape("C", null))));
        // The message names the failing property as the class name plus ".name".
        assertTrue(e.getMessage().contains(Shape.class.getName() + ".name"));
    }
}
