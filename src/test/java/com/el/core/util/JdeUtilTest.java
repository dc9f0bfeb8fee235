/*
 * Tests JdeUtil conversions between java.time values and JDE integers, where dates are century,
 * two-digit year and day of year, and times are hhmmss. It also covers the null and zero rules,
 * and checks that SQL_JD and SQL_JT give the same values as the Java side at the current moment.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;
import org.springframework.data.util.Pair;

class JdeUtilTest {

   @Test
   void convertsDatesAndTimesBothWays() {
      LocalDate date = LocalDate.of(2026, 12, 12);
      LocalTime time = LocalTime.of(9, 5, 30);
      LocalDateTime dateTime = LocalDateTime.of(date, time);

      // For 2026-12-12 the century part is 1 (years past 1900, over 100), the year is 26 and the
      // day is 346. 1×100000 + 26×1000 + 346 = 126346. Likewise 99001 is century 0, year 99, day
      // 1.
      assertEquals(126346, JdeUtil.toJdeDate(date));
      assertEquals(date, JdeUtil.fromJdeDate(126346));
      assertEquals(LocalDate.of(1999, 1, 1), JdeUtil.fromJdeDate(99001));
      // 09:05:30 becomes 9×10000 + 5×100 + 30 = 90530.
      assertEquals(90530, JdeUtil.toJdeTime(time));
      assertEquals(time, JdeUtil.fromJdeTime(90530));
      assertEquals(Pair.of(126346, 90530), JdeUtil.toJdeDateTime(dateTime));
      assertEquals(dateTime, JdeUtil.fromJdeDateTime(126346, 90530));
      // Time 0 here gives midnight, although fromJdeTime(0) alone gives null. A zero date makes
      // the whole pair null.
      assertEquals(date.atStartOfDay(), JdeUtil.fromJdeDateTime(126346, 0));

      // Null and zero both mean "no value" in each direction.
      assertNull(JdeUtil.toJdeDate(null));
      assertNull(JdeUtil.fromJdeDate(0));
      assertNull(JdeUtil.fromJdeDate(null));
      assertNull(JdeUtil.fromJdeTime(0));
      assertNull(JdeUtil.fromJdeTime(null));
      assertNull(JdeUtil.fromJdeDateTime(0, 90530));
      assertNull(JdeUtil.fromJdeDateTime(null, null));
   }

   @Test
   void sqlAgreesWithJavaAtTheSameMoment() throws Exception {
      // H2 in Oracle mode stands in for Oracle
      try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:jde;MODE=Oracle", "sa", "")) {
         // The Java date and time are read just before the query so both sides see nearly the same
         // moment.
         int jd = JdeUtil.jd();
         LocalTime now = LocalTime.now();
         ResultSet rs = conn.createStatement()
               .executeQuery("select " + JdeUtil.SQL_JD + ", " + JdeUtil.SQL_JT + " from dual");
         rs.next();

         // The date must match exactly, while the time is allowed a one-second gap.
         assertEquals(jd, rs.getInt(1));
         // H2 rounds SYSDATE to the second, where Oracle truncates it
         assertTrue(Math.abs(Duration.between(now, JdeUtil.fromJdeTime(rs.getInt(2))).getSeconds()) <= 1);
      }
   }
}
