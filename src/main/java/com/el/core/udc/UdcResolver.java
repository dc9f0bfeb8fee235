/*
 * Looks up a UDC by its code.
 */
package com.el.core.udc;

public interface UdcResolver<U extends UdcFace> {

    U resolve(String code);
}
