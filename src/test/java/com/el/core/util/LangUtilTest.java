/*
 * Tests LangUtil helpers. It covers merge functions for Collectors.toMap on duplicate keys, an
 * Optional-returning cast, building a map from KeyValue entries and a set from varargs, and the
 * isNativeObject and isNativeClass checks.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.el.core.domain.KeyValue;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class LangUtilTest {

   /**
    * Builds an anonymous KeyValue so the tests need no concrete class.
    */
   private static KeyValue kv(String key, Object val) {
      return new KeyValue() {
         @Override
         public String getKey() {
            return key;
         }

         @Override
         public Object getVal() {
            return val;
         }
      };
   }

   @Test
   void mergeFunctionsKeepOldOrNewValue() {
      // With duplicate key "a", useOldValue keeps the first value 1 and useNewValue takes the
      // later value 2. Without a merge function, toMap would throw IllegalStateException.
      assertEquals(Map.of("a", 1), Stream.of(kv("a", 1), kv("a", 2))
            .collect(Collectors.toMap(KeyValue::getKey, KeyValue::getVal, LangUtil.useOldValue())));
      assertEquals(Map.of("a", 2), Stream.of(kv("a", 1), kv("a", 2))
            .collect(Collectors.toMap(KeyValue::getKey, KeyValue::getVal, LangUtil.useNewValue())));
   }

   @Test
   void castsAndCollects() {
      // The cast succeeds to a supertype, since String is a CharSequence. A wrong type or null
      // yields empty instead of throwing.
      assertEquals(Optional.of("x"), LangUtil.cast("x", CharSequence.class));
      assertEquals(Optional.empty(), LangUtil.cast(1, String.class));
      assertEquals(Optional.empty(), LangUtil.cast(null, String.class));

      assertEquals(Map.of("a", 1, "b", "x"), LangUtil.asMap(kv("a", 1), kv("b", "x")));
      // The duplicate "a" collapses, leaving two elements.
      assertEquals(Set.of("a", "b"), LangUtil.asSet("a", "b", "a"));

      // A boxed Long counts as native. A list, null, an int array and the primitive class int do
      // not.
      assertTrue(LangUtil.isNativeObject(1L));
      assertFalse(LangUtil.isNativeObject(new ArrayList<>()));
      assertFalse(LangUtil.isNativeObject(null));
      assertFalse(LangUtil.isNativeObject(new int[0]));
      assertFalse(LangUtil.isNativeClass(int.class));
   }
}
