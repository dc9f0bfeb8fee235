/*
 * UDC whose code joins a domain code and a UDC code with a dot, and whose name is its description.
 */
package com.el.core.udc;

import java.util.regex.Pattern;

public interface DomainUdcFace extends UdcFace {
    
    public static final String UDC_JOINER = ".";
    /**
     * The dot is escaped because it is a regex metacharacter; "SEX.M" gives group 1 "SEX" and
     * group 2 "M".
     */
    public static final Pattern UDC_PATTERN = Pattern.compile("^(\\w+)\\" + UDC_JOINER + "(\\w+)$");

    String getDomainCode();

    String getUdcCode();

    String getUdcDesc();

    public default String getCode() {
        return getDomainCode() + UDC_JOINER + getUdcCode();
    }

    public default String getName() {
        return getUdcDesc();
    }
}
