/*
 * Holds the metadata for one CSV column: its index, its header and the no-argument getter that
 * reads its value. Equality, hashing and ordering all use the column index alone, so a list of
 * these sorts into column order.
 */
package com.el.core.util;

import java.lang.reflect.Method;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "colIdx")
public class CsvColumnMeta implements Comparable<CsvColumnMeta> {

   private final Integer colIdx;
   private final String header;
   private final Method getter;

   /**
    * This dereferences getter, so an instance built with a null getter throws NullPointerException
    * when printed.
    */
   @Override
   public String toString() {
      return "CsvColumnMeta{" +
            "colIdx=" + colIdx +
            ", header='" + header + '\'' +
            ", getter=" + getter.getName() + "():" + getter.getReturnType().getSimpleName() +
            '}';
   }

   /**
    * This unboxes colIdx on both sides, so a null index on either instance throws
    * NullPointerException.
    */
   @Override
   public int compareTo(CsvColumnMeta another) {
      return colIdx.compareTo(another.colIdx);
   }

   private CsvColumnMeta(Integer colIdx, String header, Method getter) {
      this.colIdx = colIdx;
      this.header = header;
      this.getter = getter;
   }

   public static CsvColumnMeta of(Integer colIdx, String header, Method getter) {
      return new CsvColumnMeta(colIdx,header,getter);
   }
}
