/*
 * Checks that app.* properties bound into AppProperties by
 * ConfigurationPropertiesAutoConfiguration give the expected keyspaces.
 */
package com.el.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class KeyspaceResolverTest {

    @Configuration
    static class AppConfig {
        @Bean
        @ConfigurationProperties("app")
        public AppProperties propApp() {
            return new AppProperties();
        }
    }

    @Test
    void keySpacesComeFromTheBoundProgId() {
        // The runner starts a small context holding only the binding auto-configuration and
        // AppConfig, so the values come from the two property strings alone.
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
                .withUserConfiguration(AppConfig.class)
                .withPropertyValues("app.prog-id=crm", "app.node-id=n1")
                .run(context -> {
                    // The dashed names prog-id and node-id bind by relaxed binding to the bean's
                    // properties.
                    AppProperties app = context.getBean(AppProperties.class);
                    assertEquals("n1", app.getNodeId());
                    // Each fixed space is the prog id, a colon and its own marker, so prog-id
                    // "crm" gives "crm:_S_", while otherSpace appends the given name instead of a
                    // marker.
                    assertEquals("crm:_S_", app.sessionSpace());
                    assertEquals("crm:_N_", app.nonceSpace());
                    assertEquals("crm:_C_", app.cacheSpace());
                    assertEquals("crm:_Q_", app.queueSpace());
                    assertEquals("crm:version", app.otherSpace("version"));
                });
    }
}
