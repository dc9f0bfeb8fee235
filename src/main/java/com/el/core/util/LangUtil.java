package com.el.core.util;

import com.el.core.domain.KeyValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BinaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Language enhanced utils.
 *
 */
public abstract class LangUtil {

   /**
    * Returns a merge function, which always returns the old value.
    *
    * @return a merge function, which always returns the old value
    */
   public static <T> BinaryOperator<T> useOldValue() {
      return (oldValue, newValue) -> oldValue;
   }

   /**
    * Returns a merge function, which always returns the new value.
    *
    * @return a merge function, which always returns the new value
    */
   public static <T> BinaryOperator<T> useNewValue() {
      return (oldValue, newValue) -> newValue;
   }

   /**
    * Type cast with null and instance check.
    *
    * @param obj the object to be cast
    * @param type the target type
    * @return Optional target type
    */
   public static <T> Optional<T> cast(Object obj, Class<T> type) {
      // Null, or an object of another type, gives an empty Optional rather than an exception.
      return Optional.ofNullable(obj).filter(type::isInstance).map(type::cast);
   }

   /**
    * Convert {@link KeyValue} array to Map.
    *
    * @param entries a {@link KeyValue} array
    * @return cast Map data type
    */
   public static Map<String, Object> asMap(KeyValue... entries) {
      // The entries are collected into a HashMap directly, so null values are allowed, whereas
      // Collectors.toMap would reject them. On a repeated key the later entry wins.
      return Stream.of(entries).collect(HashMap::new, (m, kv) -> m.put(kv.getKey(), kv.getVal()), Map::putAll);
   }

   /**
    * Convert objects to set.
    *
    * @param a objects array
    * @return set object
    */
   public static <T> Set<T> asSet(T... a) {
      // Duplicates collapse, and the array order is not kept.
      return Stream.of(a).collect(Collectors.toSet());
   }

   public static boolean isNativeClass(Class<?> c) {
      // Only classes directly in java.lang count, not those in its subpackages. A class without a
      // package gives false.
      return (c != null) && (c.getPackage() != null) && c.getPackage().getName().equals("java.lang");
   }

   public static boolean isNativeObject(Object o) {
      return (o != null) && isNativeClass(o.getClass());
   }
}
