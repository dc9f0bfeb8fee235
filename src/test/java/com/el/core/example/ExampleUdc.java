/*
 * Declares the two UDCs of the example in the "example" domain; each UDC code is the constant's
 * name and its description comes from the constructor.
 */
package com.el.core.example;

import com.el.core.udc.DomainUdcFace;

/**
 * The example's UDCs.
 */
public enum ExampleUdc implements DomainUdcFace {
    COLOR("Colors"),
    SIZE("Sizes");

    private final String desc;

    ExampleUdc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDomainCode() {
        // Every constant shares this domain, so COLOR and SIZE differ only by their UDC code.
        return "example";
    }

    @Override
    public String getUdcCode() {
        return name();
    }

    @Override
    public String getUdcDesc() {
        return desc;
    }
}
