/*
 * Tests that HashUtil returns lowercase hex digests of "abc" for md5, sha1, sha256 and sha512, and
 * how an extra argument combines with the input.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.el.core.util.HashUtil.Algorithm;

import org.junit.jupiter.api.Test;

class HashUtilTest {

   @Test
   void knownDigestsAndSalt() {
      assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.hash(Algorithm.md5, "abc"));
      assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtil.hash(Algorithm.sha1, "abc"));
      assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            HashUtil.hash(Algorithm.sha256, "abc"));
      assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                  + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
            HashUtil.hash(Algorithm.sha512, "abc"));

      // Input "bc" with extra argument "a" matches the plain hash of "abc". That means the extra
      // argument is placed before the input, and in this order the two hash as one string.
      assertEquals(HashUtil.hash(Algorithm.sha256, "abc"), HashUtil.hash(Algorithm.sha256, "bc", "a"));
   }
}
