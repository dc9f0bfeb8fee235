package com.el.core.udc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.el.core.DevError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Value;
import org.junit.jupiter.api.Test;

class UdcNameFillerTest {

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

    @Data
    @AllArgsConstructor
    public static class Product {
        private String colorCode;
        @UdcName(udcName = "COLOR", codePropName = "colorCode")
        private String colorName;
        private String sizeCode;
        @UdcName(udcName = "SIZE", codePropName = "sizeCode")
        private String sizeName;
    }

    @Data
    @AllArgsConstructor
    public static class Shape {
        private String code;
        @UdcName(udcName = "SHAPE", codePropName = "code")
        private String name;
    }

    private final AtomicInteger lookups = new AtomicInteger();

    private final UdcNameFiller<Udc, Item> filler = new UdcNameFiller<>(udc -> {
        lookups.incrementAndGet();
        return udc == Udc.COLOR ? List.of(new Item("R", "Red"), new Item("B", "Blue"))
                : List.of(new Item("L", "Large"));
    }, Map.of("COLOR", Udc.COLOR, "SIZE", Udc.SIZE)::get);

    @Test
    void fillsNamesFromTwoUdcs() {
        List<Product> products = filler.fill(List.of(new Product("R", null, "L", null),
                new Product("B", null, "L", null)));

        assertEquals(List.of(new Product("R", "Red", "L", "Large"), new Product("B", "Blue", "L", "Large")),
                products);
        assertEquals(2, lookups.get());
    }

    @Test
    void nullCodeUnknownCodeAndUnknownUdc() {
        Product product = filler.fill(List.of(new Product(null, "kept", "XL", "old"))).get(0);
        assertEquals("kept", product.getColorName());
        assertNull(product.getSizeName());

        DevError e = assertThrows(DevError.class, () -> filler.fill(List.of(new Shape("C", null))));
        assertTrue(e.getMessage().contains(Shape.class.getName() + ".name"));
    }
}
