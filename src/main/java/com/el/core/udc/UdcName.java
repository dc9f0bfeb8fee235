/*
 * Field annotation, readable by reflection at runtime, that names a UDC and the property holding
 * its code.
 */
package com.el.core.udc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Documented
public @interface UdcName {

    /**
     * UDC name
     */
    String udcName();

    /**
     * Property which stores udc code
     */
    String codePropName();
}
