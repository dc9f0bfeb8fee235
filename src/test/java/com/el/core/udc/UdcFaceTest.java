package com.el.core.udc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.regex.Matcher;

import org.junit.jupiter.api.Test;

class UdcFaceTest {

    enum Color implements DomainUdcFace {
        RED("Red color");

        private final String desc;

        Color(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDomainCode() {
            return "sys";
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

    @Test
    void enumUdcHasDomainCodeAndNameAndIsAJsonObject() throws Exception {
        assertEquals("sys.RED", Color.RED.getCode());
        assertEquals("Red color", Color.RED.getName());

        Matcher m = DomainUdcFace.UDC_PATTERN.matcher(Color.RED.getCode());
        assertTrue(m.matches());
        assertEquals("sys", m.group(1));
        assertEquals("RED", m.group(2));

        JsonNode json = new ObjectMapper().readTree(new ObjectMapper().writeValueAsString(Color.RED));
        assertTrue(json.isObject());
        assertEquals("sys.RED", json.get("code").asText());
        assertEquals("Red color", json.get("name").asText());
    }
}
