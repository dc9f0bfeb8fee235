/*
 * Stores a fixed header row and a growing list of record arrays whose width must equal the header
 * count. merge builds an empty grid whose headers are the given grids' headers joined in argument
 * order. mergeThenAddRecords then joins one row from each part into a single record of the
 * combined width.
 */
package com.el.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Internal 2D data representation of csv grid. <br/>
 * For csv file output, please refer to {@link CsvUtil#outputCsv(CsvGrid)}.
 *
 */
public class CsvGrid {

   private final String[] headers;

   private List<Object[]> records = new ArrayList<>();

   public static CsvGrid merge(CsvGrid... csvGrids) {
      // Only headers are carried over, so the returned grid starts with no records even if the
      // source grids have some.
      return of(mergeHeaders(csvGrids));
   }

   private static String[] mergeHeaders(CsvGrid[] csvGrids) {

      // For example, grids with 2 and 3 headers give 5 columns, and the second grid's headers land
      // at indices 2 to 4.
      int colCnt = Stream.of(csvGrids).mapToInt(csvGrid -> csvGrid.headers.length).sum();

      String[] headers = new String[colCnt];
      int colIdx = 0;

      for (CsvGrid csvGrid : csvGrids)
         for (String h : csvGrid.getHeaders())
            headers[colIdx++] = h;

      return headers;
   }

   public void mergeThenAddRecords(Object[]... records) {

      Object[] merged = new Object[colNum()];

      int colIdx = 0;

      // The parts are copied in argument order. If they hold more values than colNum, an
      // ArrayIndexOutOfBoundsException is thrown. If they hold fewer, the trailing slots stay null
      // and addRecord still accepts the row.
      for (Object[] record : records)
         for (Object v : record)
            merged[colIdx++] = v;

      addRecord(merged);
   }

   public int colNum() {
      return headers.length;
   }

   public int rowNum() {
      return records.size();
   }

   public void addRecord(Object[] record) {
      // Only the length is checked, so null elements are stored as given.
      if (record.length != headers.length)
         throw new IllegalArgumentException("Record values has not same size of headers");

      records.add(record);
   }

   @Override
   public String toString() {

      String recordsAsString = records.stream()
            .map(Arrays::toString)
            .collect(Collectors.joining("\n","[","\n]"));

      return "CsvGrid{" +
            "headers=" + Arrays.toString(headers) +
            ", records=" + recordsAsString +
            '}';
   }

   /**
    * This returns the internal array, so changing it changes this grid's headers.
    */
   public String[] getHeaders() {
      return headers;
   }

   /**
    * This returns the live list, so records added through it skip the length check in addRecord.
    */
   public List<Object[]> getRecords() {
      return records;
   }

   private CsvGrid(String[] headers) {
      this.headers = headers;
   }

   public static CsvGrid of(String[] headers) {
      return new CsvGrid(headers);
   }
}
