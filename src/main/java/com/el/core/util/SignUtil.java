package com.el.core.util;

import com.el.core.util.HashUtil.Algorithm;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SignUtil {

   private static final Logger log = LoggerFactory.getLogger(SignUtil.class);

   /**
    * Converts params map to url parameters, sorted by parameter name.
    *
    * @param params map contains the request parameters
    * @return url parameter string
    */
   public static String toSortedUrlParams(Map<String,String> params) {
      // TreeMap sorts the keys, so both sides build the same string from the same entries. Values
      // are not URL-encoded. Example: {b=2, a=1} gives "a=1&b=2".
      return new TreeMap<>(params).entrySet().stream()
            .map(kv -> kv.getKey() + "=" + kv.getValue())
            .collect(Collectors.joining("&"));
   }

   /**
    * Generates the signature by using the specified algorithm<b> 서명을 생성
    *
    * @param urlParams url parameters string
    * @param privateKey security key
    * @param algorithm the hash algorithm
    * @return signature
    * @see #toSortedUrlParams(Map)
    */
   public static String sign(String urlParams, String privateKey, Algorithm algorithm) {
      // Example: "a=1&b=2" with key k hashes "a=1&b=2&k".
      String orig = urlParams + "&" + privateKey;
      return HashUtil.hash(algorithm, orig);
   }

   /**
    * @param params map contains the request parameters
    * @param privateKey security key
    * @param algorithm the hash algorithm
    * @return signature
    * @see #toSortedUrlParams(Map)
    * @see #sign(String, String, Algorithm)
    */
   public static String sign(Map<String,String> params, String privateKey, Algorithm algorithm) {
      return sign(toSortedUrlParams(params), privateKey, algorithm);
   }

   /**
    * @param params map contains the request parameters
    * @param properties containing sign prop parames
    * @return the params which contains the parameters passed in plus needed fields
    * @see #sign(Map, String, Algorithm)
    */
   public static Map<String,String> sign(Map<String,String> params, SignProperties properties) {

      // copy the map
      Map<String,String> signedParams = new LinkedHashMap<>(params);

      // 1. fill in expiration
      // 2. fill in signature

      long expiration = TimeUtil.toEpochMilli() + properties.getExpiration();
      // The expiry is added before signing so that the signature also covers it. Changing the
      // expiry afterwards fails verification.
      signedParams.put(properties.getReqExpName(), String.valueOf(expiration));

      // The signature is computed over the map before the signature entry is added. This matches
      // verify, which removes that entry first.
      signedParams.put(properties.getReqSigName(),
            sign(signedParams, properties.getPrivateKey(), properties.getAlgorithm()));

      return signedParams;
   }

   /**
    * @param params client's request parameters.
    * @param properties containing sign prop parames
    * @return true if the request parameters has passed the verification, check fails otherwise.
    * @see #toSortedUrlParams(Map)
    * @see #sign(String, String, Algorithm)
    */
   public static boolean verify(Map<String,String> params, SignProperties properties) {

      // 1. verify expiration
      // 2. verify signature

      String reqExpName = properties.getReqExpName();
      String reqExp = params.get(reqExpName);

      try {
         // A missing or non-numeric expiry makes Long.valueOf throw NumberFormatException, so the
         // request is rejected before any hashing.
         if (TimeUtil.toEpochMilli() > Long.valueOf(reqExp)) {
            log.trace("[CORE-SIGN] sign expired: {}", reqExp);
            return false;
         }
      }
      catch (NumberFormatException ex) {
         log.trace("[CORE-SIGN] invalid parameter: {}={}", reqExpName, reqExp);
         return false;
      }

      Map<String,String> unsignedParams = new LinkedHashMap<>(params);
      // The signature entry is removed so the hash is rebuilt over the same entries that sign(Map,
      // SignProperties) hashed.
      String reqSign = unsignedParams.remove(properties.getReqSigName());

      String sign = sign(unsignedParams, properties.getPrivateKey(), properties.getAlgorithm());

      // The strings are compared as UTF-8 bytes, so hex case must match exactly. The expected
      // value is always lowercase.
      if (reqSign == null || !MessageDigest.isEqual(
            sign.getBytes(StandardCharsets.UTF_8), reqSign.getBytes(StandardCharsets.UTF_8))) {
         log.trace("[CORE-SIGN] sign verification failed.");
         return false;
      }

      return true;
   }
}
