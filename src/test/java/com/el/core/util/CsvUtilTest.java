/*
 * Tests CsvUtil turning annotated objects into CSV. @CsvColumn on a field or a getter gives each
 * column its header and position, values are read through getters, and rows end in CRLF. CsvGrid
 * is checked as an intermediate form that can be merged side by side and printed. Bad input must
 * raise IllegalArgumentException.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class CsvUtilTest {

   public static class Item {
      /**
       * colIdx decides order, so Name prints second though it is declared first.
       */
      @CsvColumn(colIdx = 1, header = "Name")
      private final String name;
      private final int qty;

      Item(String name, int qty) {
         this.name = name;
         this.qty = qty;
      }

      public String getName() {
         return name;
      }

      /**
       * The annotation also works on a getter; colIdx 0 puts Qty first.
       */
      @CsvColumn(colIdx = 0, header = "Qty")
      public int getQty() {
         return qty;
      }
   }

   /**
    * An annotated field with no getter, which outputCsv must reject.
    */
   public static class NoGetter {
      @CsvColumn(colIdx = 0, header = "Hidden")
      private String hidden;
   }

   @Test
   void objectsBecomeHeaderAndRowsInColumnOrder() throws Exception {
      List<Item> items = List.of(new Item("Pen", 2), new Item("Ink \"blue\"", 5));

      String csv = CsvUtil.outputCsv(items);
      // Text cells become ="…" and are then CSV-quoted, while numbers print plain. Pen becomes
      // ="Pen", and doubling its quotes gives "=""Pen""". The quotes in Ink "blue" are doubled
      // twice: once inside the formula string and again for CSV.
      assertEquals("Qty,Name\r\n2,\"=\"\"Pen\"\"\"\r\n5,\"=\"\"Ink \"\"\"\"blue\"\"\"\"\"\"\"\r\n", csv);

      CsvGrid grid = CsvUtil.toCsvGrid(items);
      assertArrayEquals(new Object[] {5, "=\"Ink \"\"blue\"\"\""}, grid.getRecords().get(1));
      // Printing the grid must give exactly the same text as printing the objects.
      assertEquals(csv, CsvUtil.outputCsv(grid));
   }

   @Test
   void mergedGridsPrintAsOne() throws Exception {
      // Headers join left to right into A,B,C, and mergeThenAddRecords joins the record parts the
      // same way into one row 1,2,3.
      CsvGrid merged = CsvGrid.merge(CsvGrid.of(new String[] {"A"}), CsvGrid.of(new String[] {"B", "C"}));
      merged.mergeThenAddRecords(new Object[] {1}, new Object[] {2, 3});

      assertEquals("A,B,C\r\n1,2,3\r\n", CsvUtil.outputCsv(merged));
   }

   @Test
   void fieldWithoutGetterAndRecordOfWrongWidthAreRejected() {
      assertThrows(IllegalArgumentException.class, () -> CsvUtil.outputCsv(List.of(new NoGetter())));
      // One value against two headers is rejected at addRecord, not later at print time.
      assertThrows(IllegalArgumentException.class,
            () -> CsvGrid.of(new String[] {"A", "B"}).addRecord(new Object[] {1}));
   }
}
