package com.el.core.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.springframework.data.util.Pair;

/**
 * Date/time converters between JDEDate and Time with Java Date and Time.
 *
 */
public abstract class JdeUtil {

   /**
    * This gives the same value as jd() for years 2000 to 2099. Example: yy 24 and day 032 read as
    * 24032, plus 100000 gives 124032.
    */
   public static final String SQL_JD = "(100000 + TO_CHAR(SYSDATE, 'yyddd'))";
   public static final String SQL_JT = "(0 + TO_CHAR(SYSDATE, 'HH24MISS'))";

   private static final int JULIAN_YEAR = 1900;

   /**
    * JDE julian date right now.
    * @return JD
    */
   public static Integer jd() {
      return toJdeDate(LocalDate.now());
   }

   /**
    * JDE julian time right now.
    * @return JT
    */
   public static Integer jt() {
      return toJdeTime(LocalTime.now());
   }

   /**
    * Converter for Date from Java to JDEDate.
    *
    * @param d a {@link LocalDate}
    * @return JDEDate
    */
   public static Integer toJdeDate(LocalDate d) {
      if (d == null) {
         return null;
      }

      // Example: 2024-02-01 gives (2024 - 1900) * 1000 + 32 = 124032.
      return (d.getYear() - JULIAN_YEAR) * 1000 + d.getDayOfYear();
   }

   /**
    * Converter for Date from JDEDate to Java.
    *
    * @param jd JDEDate
    * @return date
    */
   public static LocalDate fromJdeDate(Integer jd) {
      // Zero is treated as no date, just like null.
      if (jd == null || jd == 0) {
         return null;
      }

      int year = jd / 1000 + JULIAN_YEAR;
      int dayOfYear = jd % 1000;

      return LocalDate.ofYearDay(year, dayOfYear);
   }

   /**
    * Converter for Time from Java to JDE format.
    *
    * @param t a {@link LocalTime}
    *
    * @return JDE julian time
    */
   public static Integer toJdeTime(LocalTime t) {
      // Example: 13:05:09 gives 130509. Midnight gives 0, which fromJdeTime reads back as null.
      return t.getHour() * 10000 + t.getMinute() * 100 + t.getSecond();
   }

   /**
    * Converter for Time from JDE format to Java.
    *
    * @param jt JDE julian time.
    * @return java LocalTime
    */
   public static LocalTime fromJdeTime(Integer jt) {
      if (jt == null || jt == 0)
         return null;
      // Example: 130509 gives 13:05:09.
      return LocalTime.of(jt / 10000, (jt % 10000) / 100, jt % 100);
   }

   /**
    * Convert datetime from Java to JDE.
    *
    * @param dt local datetime
    * @return JDE julian datetime
    */
   public static Pair<Integer, Integer> toJdeDateTime(LocalDateTime dt) {
      return Pair.of(toJdeDate(dt.toLocalDate()), toJdeTime(dt.toLocalTime()));
   }

   /**
    * Convert datetime from JDE to Java.
    *
    * @param jd jde julian date
    * @param jt jde julian time
    * @return local datetime
    */
   public static LocalDateTime fromJdeDateTime(Integer jd, Integer jt) {
      if (jd == null || jd == 0)
         return null;

      // A missing or zero time gives midnight of that date.
      if (jt == null || jt == 0)
         return LocalDateTime.of(fromJdeDate(jd), LocalTime.MIN);

      return LocalDateTime.of(fromJdeDate(jd), fromJdeTime(jt));
   }
}
