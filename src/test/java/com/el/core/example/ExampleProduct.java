package com.el.core.example;

import com.el.core.udc.UdcName;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A class of the example whose names are filled from its codes.
 */
@Data
@AllArgsConstructor
public class ExampleProduct {
    private String colorCode;
    /**
     * codePropName names the field holding the code. This field receives the matching item's name.
     */
    @UdcName(udcName = "example.COLOR", codePropName = "colorCode")
    private String colorName;
    private String sizeCode;
    @UdcName(udcName = "example.SIZE", codePropName = "sizeCode")
    private String sizeName;
}
