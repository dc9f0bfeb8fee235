package com.el.core.util;

import java.math.BigDecimal;

/**
 * Utility for decimal calculations.
 *
 *
 */
public abstract class DecUtil {

   // --- scale values

   public static final int N1 = 1;
   public static final int N2 = 2;
   public static final int N3 = 3;
   public static final int N4 = 4;
   public static final int N5 = 5;
   public static final int N6 = 6;
   public static final int N7 = 7;
   public static final int N8 = 8;
   public static final int N9 = 9;

   // --- decimal values

   public static final long D1 = 10L;
   /**
    * Each Dn is 10 to the power of Nn. Dividing a value of scale Nn by Dn therefore drops its
    * decimal places.
    */
   public static final long D2 = 100L;
   public static final long D3 = 1000L;
   public static final long D4 = 10000L;
   public static final long D5 = 100000L;
   public static final long D6 = 1000000L;
   public static final long D7 = 10000000L;
   public static final long D8 = 100000000L;
   public static final long D9 = 1000000000L;

   /**
    * Calculate <code>decValue1 / decValue2</code> with <code>BigDecimal.ROUND_HALF_UP</code>.
    *
    * @param decValue1 decimal value 1
    * @param decValue2 decimal value 2
    * @return divided value with <code>BigDecimal.ROUND_HALF_UP</code>
    */
   public static long divideAndRound(long decValue1, long decValue2) {
      // HALF_UP rounds ties away from zero: (5, 2) gives 3 and (-5, 2) gives -3. A zero divisor
      // throws ArithmeticException.
      return BigDecimal.valueOf(decValue1)
            .divide(BigDecimal.valueOf(decValue2), 0, BigDecimal.ROUND_HALF_UP).longValue();
   }

   /**
    * Format decimal value to {@link BigDecimal}.
    *
    * @param decValue decimal value
    * @param decScale decimal scale
    * @return decimal value of BigDecimal type
    */
   public static BigDecimal scale(long decValue, int decScale) {
      // Example: (12345, 2) gives 123.45.
      return BigDecimal.valueOf(decValue, decScale);
   }

   /**
    * Format decimal value to {@link BigDecimal} with <code>BigDecimal.ROUND_HALF_UP</code>.
    *
    * @param decValue decimal value
    * @param decScale original decimal scale
    * @param dpScale the scale of the decimal place to keep
    * @return formatted decimal value
    */
   public static BigDecimal scaleAndRound(long decValue, int decScale, int dpScale) {
      BigDecimal val = scale(decValue, decScale);

      if (dpScale < decScale) {
         // Example: 12345 at scale 2 with dpScale 1 gives 123.5.
         val = val.setScale(dpScale, BigDecimal.ROUND_HALF_UP);
      } else if (dpScale > decScale) {
         // Widening only appends zeros, so ROUND_UNNECESSARY never throws here. Example: 12345 at
         // scale 2 with dpScale 4 gives 123.4500.
         val = val.setScale(dpScale, BigDecimal.ROUND_UNNECESSARY);
      }

      return val;
   }

   /**
    * Short decimal format method for 0 decimal place.
    *
    * @param decValue decimal value
    * @param decScale decimal scale
    * @return scaled and rounded value without decimal place(s)
    *
    * @see #divideAndRound(long, long)
    * @see #scaleAndRound(long, int, int)
    */
   public static long scaleAndRound(long decValue, int decScale) {
      // Example: (12345, 2) gives 123, the same as divideAndRound(12345, D2).
      return scaleAndRound(decValue, decScale, 0).longValue();
   }
}
