/*
 * Resolver that can also list all of its UDCs.
 */
package com.el.core.udc;

import java.util.List;

public interface UdcManager<U extends UdcFace> extends UdcResolver<U> {

    List<U> udcs();
}
