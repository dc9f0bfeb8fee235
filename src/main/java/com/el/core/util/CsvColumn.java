package com.el.core.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates a field and a method for output csv formatting.
 *
 * <p>
 * This annotation can be used together with {@link CsvUtil#outputCsv(List, Writer)} to do the
 * csv formatting jobs:
 *
 * <table>
 * <tr><td>{@link #colIdx()}</td><td>---- specifies the column sequence, starts with 0.</td></tr>
 * <tr><td>{@link #header()} </td><td>---- specifies the output header name.</td></tr>
 * </table>
 * If this annotation declared with a field, a method named "get + fieldName (first letter uppercased)"
 * should be defined to return the field value, otherwise an {@link IllegalArgumentException} will
 * be thrown out while calling {@link CsvUtil#outputCsv(List, Writer)}.
 *
 * @see CsvUtil#outputCsv(List)
 *
 */

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface CsvColumn {

   /**
    * specifies the column sequence, starts with 0.
    * @return colIdx
    */
   int colIdx();

   /**
    * specifies the output header name.
    * @return header
    */
   String header();
}
