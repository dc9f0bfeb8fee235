/*
 * Contract for a compact pair of numeric id and display text.
 */
package com.el.core.domain;

/**
 * 返回表现层紧凑的id和text（name）的脚手架
 */
public interface IdText {

  long getId();

  String getText();
}
