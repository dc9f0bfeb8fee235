/*
 * Checks how YesNoChar and YesNoFlag map codes to constants and back. Only "1" and 1 map to Y;
 * every other input, including null, the letter "Y" and 2, maps to N. yes() and no() are opposite
 * on each constant.
 */
package com.el.core.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class YesNoTest {

    @Test
    void charCodes() {
        assertEquals(YesNoChar.Y, YesNoChar.of("1"));
        assertEquals(YesNoChar.N, YesNoChar.of("0"));
        // The letter "Y" is not a yes code; only "1" is.
        assertEquals(YesNoChar.N, YesNoChar.of("Y"));
        assertEquals(YesNoChar.N, YesNoChar.of(null));
        assertEquals("1", YesNoChar.Y.getVal());
        assertEquals("0", YesNoChar.N.getVal());
        assertTrue(YesNoChar.Y.yes() && YesNoChar.N.no());
        assertFalse(YesNoChar.Y.no() || YesNoChar.N.yes());
    }

    @Test
    void flagCodes() {
        assertEquals(YesNoFlag.Y, YesNoFlag.of(1));
        assertEquals(YesNoFlag.N, YesNoFlag.of(0));
        // Any int other than 1 falls to N, not to an error.
        assertEquals(YesNoFlag.N, YesNoFlag.of(2));
        assertEquals(1, YesNoFlag.Y.getVal());
        assertEquals(0, YesNoFlag.N.getVal());
        assertTrue(YesNoFlag.Y.yes() && YesNoFlag.N.no());
        assertFalse(YesNoFlag.Y.no() || YesNoFlag.N.yes());
    }
}
