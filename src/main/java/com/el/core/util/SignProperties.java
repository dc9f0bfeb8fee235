package com.el.core.util;

import java.io.Serializable;

import lombok.Data;

/**
 * 구성 속성에 대한 매개변수.
 *
 */
@Data
public class SignProperties implements Serializable {

   /**
    * 해쉬처리 알고리즘
    */
   private HashUtil.Algorithm algorithm;
   /**
    * security key
    */
   private String privateKey;

   /**
    * 만료 시간 (ms) 설정
    */
   private long  expiration;

   /**
    * 서명 파라매터 명칭
    */
   private String reqSigName;
   /**
    * 만료 파라매터 명칭
    */
   private String reqExpName;
}
