/*
 * Computes message digests with the JDK MessageDigest. The byte overloads feed an optional salt
 * before the data and return the raw digest. The string overloads encode text and salt as UTF-8
 * and return the digest as lowercase hex.
 */
package com.el.core.util;

import com.el.core.DevError;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public abstract class HashUtil {

   private static final Charset HASH_CHARSET = StandardCharsets.UTF_8;

   public enum Algorithm {
      md5("MD5"),
      sha1("SHA-1"),
      sha256("SHA-256"),
      sha512("SHA-512");

      private String name;

      Algorithm(String name) {
         this.name = name;
      }

      public String getName() {
         return name;
      }
   }

   public static byte[] hash(Algorithm algo, byte[] data, byte[] salt) {

      MessageDigest digest;
      try {
         // This looks up the JDK algorithm string held in the name field, such as "SHA-256". An
         // unavailable algorithm is rethrown through DevError.unexpected.
         digest = MessageDigest.getInstance(algo.name);
      }
      catch (NoSuchAlgorithmException e) {
         throw DevError.unexpected(e);
      }

      digest.reset();
      // The salt is prepended, so hashing data d with salt s equals hashing the bytes of s
      // followed by d with no salt.
      if (salt != null) {
         digest.update(salt);
      }

      return digest.digest(data);
   }

   public static byte[] hash(Algorithm algo, byte[] data) {
      return hash(algo, data, null);
   }

   public static String hash(Algorithm algo, String text, String salt) {
      return Hex.encodeHexString(hash(algo,
            text.getBytes(HASH_CHARSET), (salt == null) ? null : salt.getBytes(HASH_CHARSET)));
   }

   public static String hash(Algorithm algo, String text) {
      return hash(algo, text, null);
   }
}
