package com.el.core.util;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * Utils for output data as a csv file format.
 *
 */
public abstract class CsvUtil {

   /**
    * Convert field name to the corresponding getter method name.
    * @param fieldName a not empty string
    * @return the getter name
    */
   public static String fieldNameToGetter(String fieldName) {
      if (fieldName == null || fieldName.length() < 1)
         throw new IllegalArgumentException("fieldName is null or empty");

      // Example: "userName" becomes "getUserName".
      return "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
   }

   /**
    * Collects {@link CsvColumn} declared fields and methods as a list of {@link CsvColumnMeta}.
    *
    * @param clz csv pojo class
    * @return {@link CsvColumnMeta} collections which contains the meta data of the tagged fields and methods
    */
   public static List<CsvColumnMeta> fetchMetaCols(Class<?> clz) {

      // Only fields and methods declared on clz itself are scanned. The list follows reflection
      // order, not colIdx, so column placement comes from colIdx alone.
      List<CsvColumnMeta> cols = new ArrayList<>();

      // --- fetch declared fields

      for (Field f : clz.getDeclaredFields()) {

         CsvColumn csvColumn = f.getAnnotation(CsvColumn.class);

         // getMethod finds public getters only, inherited ones included. A single field without
         // one fails the whole scan.
         if (csvColumn != null)
            try {
               // getter method should have the following name pattern: "get" + fieldName(first letter uppercased)
               Method getter = clz.getMethod(CsvUtil.fieldNameToGetter(f.getName()));

               cols.add(CsvColumnMeta.of(csvColumn.colIdx(), csvColumn.header(), getter));
            }
            catch (NoSuchMethodException ex) {
               throw new IllegalArgumentException("@CsvColumn declared field has not a getter method");
            }
      }

      // --- fetch declared methods

      for (Method m : clz.getDeclaredMethods()) {

         CsvColumn csvColumn = m.getAnnotation(CsvColumn.class);

         if (csvColumn != null)
            cols.add(CsvColumnMeta.of(csvColumn.colIdx(), csvColumn.header(), m));
      }

      return cols;
   }

   /**
    * The colIdx values must cover 0 to size-1 exactly once. A duplicate leaves a null header in
    * the gap, and an index at or past size throws ArrayIndexOutOfBoundsException.
    */
   private static String[] fetchCsvHeaders(List<CsvColumnMeta> csvCols) {

      // fetch headers from CsvColumn annotation
      String[] headers = new String[csvCols.size()];

      for (CsvColumnMeta col : csvCols)
         headers[col.getColIdx()] = col.getHeader();

      return headers;
   }

   private static Object[] fetchCsvRecord(List<CsvColumnMeta> csvCols, Object csvObj) {

      // fetch values from CsvColumn annotated methods
      Object[] values = new Object[csvCols.size()];

      for (CsvColumnMeta col : csvCols) {

         try {
            // Example: the string ab"c is written as ="ab""c", which spreadsheets show as the text
            // ab"c rather than reading it as a number or date.
            Object val = col.getGetter().invoke(csvObj);
            // force string type; quotes inside the formula string literal are doubled
            values[col.getColIdx()] = (val instanceof String)? ("=\"" + ((String) val).replace("\"", "\"\"") + "\"") : val;
         }
         catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Called method failed: " + col.getGetter().getName() + "().");
         }
      }

      return values;
   }

   /**
    * Transfer objects into CsvGrid.
    *
    * @param csvObjs list of objects
    * @return csv grid, return null if no records
    */
   public static CsvGrid toCsvGrid(List<?> csvObjs) {

      // Unlike outputCsv, an empty list gives null rather than an empty grid.
      if (csvObjs.isEmpty()) return null;

      // Columns come from the first element's class. Every other element must be an instance of
      // it, or invoke throws IllegalArgumentException.
      Class<?> csvClz = csvObjs.get(0).getClass();

      List<CsvColumnMeta> csvCols = fetchMetaCols(csvClz);

      // fetch headers from CsvColumn annotation
      CsvGrid csvGrid = CsvGrid.of(fetchCsvHeaders(csvCols));

      // fetch values from CsvColumn annotated methods
      for (Object csvObj : csvObjs)
         csvGrid.addRecord(fetchCsvRecord(csvCols, csvObj));

      return csvGrid;
   }

   /**
    * Output data as csv file format. At least one element should be in the <b>objs</b> list parameter,
    * elements in the list should be annotated with {@link CsvColumn}.
    *
    * @param csvObjs collections of objects with {@link CsvColumn} annotation
    * @param writer Writer to output csv file
    * @throws IOException {@link #outputCsv(List)}
    *
    */
   public static void outputCsv(List<?> csvObjs, Writer writer) throws IOException {

      // An empty list writes nothing, not even the header row, because the column layout comes
      // from the first element.
      if (csvObjs.isEmpty()) return;

      Class<?> csvClz = csvObjs.get(0).getClass();

      List<CsvColumnMeta> csvCols = fetchMetaCols(csvClz);

      // The printer is not closed, so the writer stays open and remains owned by the caller.
      CSVPrinter printer =
            CSVFormat.EXCEL.withHeader(fetchCsvHeaders(csvCols)).print(writer);

      for (Object csvObj : csvObjs)
         printer.printRecord(fetchCsvRecord(csvCols, csvObj));
   }

   /**
    * Same as {@link #outputCsv(List, Writer)} except this method is using string as the writer.
    *
    * @param objs list of object for csv output
    * @return csv file output string
    * @throws IOException {@link #outputCsv(List)}
    * @see #outputCsv(List, Writer)
    */
   public static String outputCsv(List<?> objs) throws IOException {

      try (StringWriter writer = new StringWriter()) {

         outputCsv(objs, writer);

         return writer.toString();
      }
   }

   /**
    * Output {@link CsvGrid} as csv file format.
    *
    * @param csvGrid a {@link CsvGrid} instance
    * @return csv format string
    * @throws IOException {@link #outputCsv(List)}
    */
   public static String outputCsv(CsvGrid csvGrid) throws IOException {

      try (StringWriter writer = new StringWriter()) {

         CSVPrinter printer =
               CSVFormat.EXCEL.withHeader(csvGrid.getHeaders()).print(writer);

         // Values are printed as stored, with no text-formula wrapping here. Grids built by
         // toCsvGrid already hold wrapped strings.
         for (Object[] record : csvGrid.getRecords())
            printer.printRecord(record);

         return writer.toString();
      }
   }
}
