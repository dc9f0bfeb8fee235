/*
 * Binds jdbc.* properties into JdbcProperties, then opens a real Tomcat pool on in-memory H2 with
 * them. The test checks the pool sizes derived from max-count, checks that toString hides the
 * password, and checks that a pooled connection answers the validation query with autocommit off.
 */
package com.el.core.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class JdbcPropertiesTest {

    @Configuration
    static class JdbcConfig {
        @Bean
        @ConfigurationProperties("jdbc")
        public JdbcProperties propJdbc() {
            return new JdbcProperties();
        }
    }

    @Test
    void boundSettingsMakeAValidatedPool() {
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
                .withUserConfiguration(JdbcConfig.class)
                .withPropertyValues("jdbc.driver-class-name=org.h2.Driver",
                        "jdbc.url=jdbc:h2:mem:pool;MODE=Oracle", "jdbc.username=sa",
                        "jdbc.password=s3cret", "jdbc.max-count=50")
                .run(context -> {
                    JdbcProperties jdbc = context.getBean(JdbcProperties.class);
                    // max-count surfaces as maxActive, and the test expects initialSize and
                    // minIdle of 5 and maxIdle of 25 from that one value.
                    assertEquals(50, jdbc.getMaxActive());
                    assertEquals(5, jdbc.getInitialSize());
                    assertEquals(5, jdbc.getMinIdle());
                    assertEquals(25, jdbc.getMaxIdle());
                    // toString masks the password, so the settings can be printed without exposing
                    // it.
                    assertTrue(jdbc.toString().contains("password=[PASSWORD]"));
                    assertFalse(jdbc.toString().contains("s3cret"));

                    // The bound properties are handed straight to the pool constructor.
                    DataSource dataSource = new DataSource(jdbc);
                    try (Connection conn = dataSource.getConnection();
                         Statement st = conn.createStatement();
                         ResultSet rs = st.executeQuery(jdbc.getValidationQuery())) {
                        assertTrue(rs.next());
                        // The test expects connections from this pool to have autocommit off.
                        assertFalse(conn.getAutoCommit());
                    } finally {
                        // The pool is closed in finally, so its connections are released even when
                        // an assertion fails.
                        dataSource.close();
                    }
                });
    }
}
