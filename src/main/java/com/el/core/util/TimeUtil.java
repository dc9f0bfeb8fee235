/*
 * Converts between java.time values, their ISO text forms, java.sql types and legacy
 * java.util.Date, and defines three annotations that carry Spring's ISO DateTimeFormat. Formatters
 * turn null into an empty string, and parsers turn null or empty text back into null, so absent
 * values survive a round trip. Conversions from java.util.Date and from epoch millis go through
 * the JVM's default time zone.
 */
package com.el.core.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.util.StringUtils;

public abstract class TimeUtil {

  /**
   * Because DateTimeFormat is a meta-annotation here, marking a field or parameter with this
   * applies Spring's ISO time pattern, as do TIME and DATE below for date-time and date.
   */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER,
      ElementType.ANNOTATION_TYPE})
  @DateTimeFormat(iso = DateTimeFormat.ISO.TIME)
  public @interface CLOCK {
  }

  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER,
      ElementType.ANNOTATION_TYPE})
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
  public @interface TIME {
  }

  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER,
      ElementType.ANNOTATION_TYPE})
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
  public @interface DATE {
  }

  public static String timeToHms(LocalTime time) {
    // ISO_LOCAL_TIME always prints seconds but adds a fraction only when it is nonzero, so 09:05
    // formats as "09:05:00".
    return time == null ? "" : time.format(DateTimeFormatter.ISO_LOCAL_TIME);
  }

  public static LocalTime timeFromHms(String hms) {
    // The seconds part is optional when parsing, so "09:05" is accepted; malformed text throws
    // DateTimeParseException.
    return StringUtils.isEmpty(hms) ? null : LocalTime.parse(hms, DateTimeFormatter.ISO_LOCAL_TIME);
  }

  public static String dateToYmd(LocalDate date) {
    return date == null ? "" : date.format(DateTimeFormatter.ISO_LOCAL_DATE);
  }

  public static String dateTimeToYmd(LocalDateTime date) {
    // Only the date part is printed; the time of day is dropped.
    return date == null ? "" : date.format(DateTimeFormatter.ISO_LOCAL_DATE);
  }

  public static LocalDate dateFromYmd(String ymd) {
    return StringUtils.isEmpty(ymd) ? null : LocalDate.parse(ymd, DateTimeFormatter.ISO_LOCAL_DATE);
  }

  public static LocalDateTime dateTimeFromYmd(String ymd) {
    var localDate = dateFromYmd(ymd);
    // LocalTime.MIN puts the result at midnight, 00:00.
    return localDate == null ? null : LocalDateTime.of(localDate, LocalTime.MIN);
  }

  public static String dateTimeToHms(LocalDateTime dateTime) {
    // Only the time of day is printed; the date is dropped.
    return dateTime == null ? "" : dateTime.format(DateTimeFormatter.ISO_LOCAL_TIME);
  }

  public static String dateTimeToYmdHms(LocalDateTime dateTime) {
    return dateTime == null ? "" : dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
  }

  public static Date toSqlDate(LocalDate localDate) {
    return localDate == null ? null : Date.valueOf(localDate);
  }

  public static Timestamp toSqlTimestamp(LocalDateTime localDateTime) {
    return localDateTime == null ? null : Timestamp.valueOf(localDateTime);
  }

  public static LocalDateTime toLocalDateTime(java.util.Date dateTime) {
    // The system default zone decides the wall-clock result, so one Date can map to different
    // local times on differently configured JVMs.
    return dateTime == null ? null
        : LocalDateTime.ofInstant(dateTime.toInstant(), ZoneId.systemDefault());
  }

  public static LocalDate toLocalDate(java.util.Date date) {
    return date == null ? null : toLocalDateTime(date).toLocalDate();
  }

  public static LocalTime toLocalTime(java.util.Date time) {
    return time == null ? null : toLocalDateTime(time).toLocalTime();
  }

  public static long toEpochMilli() {
    return Instant.now().toEpochMilli();
  }

  public static LocalDateTime ofEpochMilli(long epochMilli) {
    // Reverses toEpochMilli, reading the instant in the default zone.
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneId.systemDefault());
  }
}
