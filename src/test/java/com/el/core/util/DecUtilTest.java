/*
 * Tests DecUtil integer division with half-up rounding, and conversion of scaled integers to
 * BigDecimal at a chosen number of decimals.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class DecUtilTest {

   @Test
   void scalesAndRoundsHalfUp() {
      // 5/2 = 2.5 rounds to 3 and −2.5 to −3, away from zero. 7/3 ≈ 2.33 rounds down to 2.
      assertEquals(3, DecUtil.divideAndRound(5, 2));
      assertEquals(-3, DecUtil.divideAndRound(-5, 2));
      assertEquals(2, DecUtil.divideAndRound(7, 3));

      assertEquals(new BigDecimal("123.45"), DecUtil.scale(12345, DecUtil.N2));
      // 12345 at three decimals is 12.345, which rounds half up to 12.35 at two decimals; 12.344
      // gives 12.34. Widening to four decimals pads with zeros.
      assertEquals(new BigDecimal("12.35"), DecUtil.scaleAndRound(12345, DecUtil.N3, DecUtil.N2));
      assertEquals(new BigDecimal("12.34"), DecUtil.scaleAndRound(12344, DecUtil.N3, DecUtil.N2));
      assertEquals(new BigDecimal("123.4500"), DecUtil.scaleAndRound(12345, DecUtil.N2, DecUtil.N4));
      assertEquals(new BigDecimal("123.45"), DecUtil.scaleAndRound(12345, DecUtil.N2, DecUtil.N2));
      // With no target scale the result is whole: 123.50 rounds to 124 and 123.49 to 123.
      assertEquals(124, DecUtil.scaleAndRound(12350, DecUtil.N2));
      assertEquals(123, DecUtil.scaleAndRound(12349, DecUtil.N2));
   }
}
