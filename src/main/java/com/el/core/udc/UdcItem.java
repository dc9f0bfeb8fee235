/*
 * Serializable code and name pair for a UDC entry.
 */
package com.el.core.udc;

import com.el.core.domain.CodeName;

import java.io.Serializable;

public interface UdcItem extends CodeName, Serializable {

}
