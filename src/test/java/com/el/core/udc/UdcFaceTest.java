/*
 * Checks that an enum-based UDC constant exposes a dotted domain code and a display name, that
 * DomainUdcFace.UDC_PATTERN splits that code into domain and key, and that Jackson writes the
 * constant as a JSON object.
 */
package com.el.core.udc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.el.core.example.ExampleUdc;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.regex.Matcher;

import org.junit.jupiter.api.Test;

class UdcFaceTest {

    @Test
    void enumUdcHasDomainCodeAndNameAndIsAJsonObject() throws Exception {
        assertEquals("example.COLOR", ExampleUdc.COLOR.getCode());
        assertEquals("Colors", ExampleUdc.COLOR.getName());

        // The dot splits "example.COLOR" into group 1 "example" and group 2 "COLOR".
        Matcher m = DomainUdcFace.UDC_PATTERN.matcher(ExampleUdc.COLOR.getCode());
        assertTrue(m.matches());
        assertEquals("example", m.group(1));
        assertEquals("COLOR", m.group(2));

        // The constant is written and parsed back so the check is on JSON shape. Jackson's default
        // for an enum is a bare name string, so isObject shows an object form is used instead.
        JsonNode json = new ObjectMapper().readTree(new ObjectMapper().writeValueAsString(ExampleUdc.COLOR));
        assertTrue(json.isObject());
        assertEquals("example.COLOR", json.get("code").asText());
        assertEquals("Colors", json.get("name").asText());
    }
}
