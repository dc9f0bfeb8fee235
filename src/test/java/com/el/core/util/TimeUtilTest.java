/*
 * Tests TimeUtil text conversions for dates and times in both directions, with their empty-string
 * and null rules. It also checks that the TimeUtil DATE, TIME and CLOCK annotations let Spring's
 * formatting conversion bind ISO text to LocalDate, LocalDateTime and LocalTime fields.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.format.support.DefaultFormattingConversionService;

class TimeUtilTest {

  /**
   * The fields exist only to carry annotations into TypeDescriptor; no instance is ever created.
   */
  static class Form {
    @TimeUtil.DATE
    LocalDate day;
    @TimeUtil.TIME
    LocalDateTime at;
    @TimeUtil.CLOCK
    LocalTime clock;
  }

  @Test
  void textPairsRoundTrip() {
    LocalDate date = LocalDate.of(2026, 12, 12);
    LocalTime time = LocalTime.of(10, 15);
    LocalDateTime dateTime = LocalDateTime.of(date, LocalTime.of(10, 15, 30, 500_000_000));

    // Seconds are written even when zero: 10:15 becomes "10:15:00".
    assertEquals("10:15:00", TimeUtil.timeToHms(time));
    assertEquals(time, TimeUtil.timeFromHms("10:15:00"));
    assertEquals("2026-12-12", TimeUtil.dateToYmd(date));
    assertEquals(date, TimeUtil.dateFromYmd("2026-12-12"));
    // dateTimeToYmd drops the time part, and dateTimeFromYmd gives midnight.
    assertEquals("2026-12-12", TimeUtil.dateTimeToYmd(dateTime));
    assertEquals(date.atStartOfDay(), TimeUtil.dateTimeFromYmd("2026-12-12"));
    // Fractional seconds are kept but trimmed: 500000000 ns prints as ".5", not ".500".
    assertEquals("10:15:30.5", TimeUtil.dateTimeToHms(dateTime));
    assertEquals("2026-12-12T10:15:30.5", TimeUtil.dateTimeToYmdHms(dateTime));

    // Null formats as an empty string, and an empty or null string parses to null.
    assertEquals("", TimeUtil.timeToHms(null));
    assertEquals("", TimeUtil.dateToYmd(null));
    assertEquals("", TimeUtil.dateTimeToYmd(null));
    assertEquals("", TimeUtil.dateTimeToHms(null));
    assertEquals("", TimeUtil.dateTimeToYmdHms(null));
    assertNull(TimeUtil.timeFromHms(""));
    assertNull(TimeUtil.dateFromYmd(null));
    assertNull(TimeUtil.dateTimeFromYmd(""));
  }

  @Test
  void isoAnnotationsBindText() throws Exception {
    // DefaultFormattingConversionService registers annotation-driven formatters, so each field's
    // annotation picks the pattern used to parse.
    DefaultFormattingConversionService conversion = new DefaultFormattingConversionService();
    TypeDescriptor text = TypeDescriptor.valueOf(String.class);

    // A TypeDescriptor built from the field carries its annotations, which is how convert finds
    // the format to use.
    assertEquals(LocalDate.of(2026, 12, 12), conversion.convert("2026-12-12", text,
        new TypeDescriptor(Form.class.getDeclaredField("day"))));
    // Date and time are joined by a "T", as in ISO date-time text.
    assertEquals(LocalDateTime.of(2026, 12, 12, 10, 15, 30), conversion.convert("2026-12-12T10:15:30",
        text, new TypeDescriptor(Form.class.getDeclaredField("at"))));
    assertEquals(LocalTime.of(10, 15, 30), conversion.convert("10:15:30", text,
        new TypeDescriptor(Form.class.getDeclaredField("clock"))));
  }
}
