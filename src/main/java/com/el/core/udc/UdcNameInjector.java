/*
 * Immutable holder, built with of, pairing a code getter and a name setter with a UDC item map.
 */
package com.el.core.udc;

import java.lang.reflect.Method;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(staticName = "of")
@Getter
@EqualsAndHashCode
@ToString
final class UdcNameInjector {

    /**
     * 获取code值
     */
    public final Method codeGetter;
    /**
     * 设置name值
     */
    public final Method nameSetter;

    /**
     * String-to-String map of the UDC's items.
     */
    public final Map<String, String> udcItems;
}
