/*
 * Tests SignUtil signing request parameters with a hashed signature and an expiry, and verifying
 * them with the same SignProperties. Verification must hold whatever the map order. It must return
 * false when a value changes, the expiry has passed or is not a number, or the signature or expiry
 * parameter is missing.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class SignUtilTest {

   /**
    * Uses sha256 with key "k". "sign" and "exp" are the parameter names the signature and expiry
    * are stored under.
    */
   private static SignProperties properties(long expiration) {
      SignProperties p = new SignProperties();
      p.setAlgorithm(HashUtil.Algorithm.sha256);
      p.setPrivateKey("k");
      p.setExpiration(expiration);
      p.setReqSigName("sign");
      p.setReqExpName("exp");
      return p;
   }

   /**
    * The tests call put and remove on the returned map, so sign must hand back a mutable map.
    */
   private static Map<String, String> signed(long expiration) {
      Map<String, String> params = new LinkedHashMap<>();
      params.put("user", "7");
      params.put("amount", "10");
      return SignUtil.sign(params, properties(expiration));
   }

   @Test
   void signedParamsVerifyInAnyOrder() {
      Map<String, String> signed = signed(60000);
      SignProperties p = properties(60000);

      assertTrue(SignUtil.verify(signed, p));
      // Insertion, sorted and hash order all verify, so the signature does not depend on map
      // iteration order.
      assertTrue(SignUtil.verify(new TreeMap<>(signed), p));
      assertTrue(SignUtil.verify(new HashMap<>(signed), p));
   }

   @Test
   void verifyRejectsChangedExpiredOrIncompleteParams() {
      SignProperties p = properties(60000);

      Map<String, String> changed = signed(60000);
      changed.put("amount", "11");
      assertFalse(SignUtil.verify(changed, p));

      // The params are signed with a negative expiration. Verify rejects them even though p allows
      // 60000.
      assertFalse(SignUtil.verify(signed(-1000), p));

      Map<String, String> noExp = signed(60000);
      noExp.remove("exp");
      assertFalse(SignUtil.verify(noExp, p));

      Map<String, String> badExp = signed(60000);
      // A non-numeric expiry makes verify return false rather than throw.
      badExp.put("exp", "soon");
      assertFalse(SignUtil.verify(badExp, p));

      Map<String, String> noSign = signed(60000);
      noSign.remove("sign");
      assertFalse(SignUtil.verify(noSign, p));
   }
}
