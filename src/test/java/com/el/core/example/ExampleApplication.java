/*
 * Wires the library into a Spring Boot app and shows it working at startup. Properties bound under
 * app and jdbc give the keyspaces and a Tomcat pool, and ExampleCacheConfig is found by component
 * scan in this package. The runner compares the SQL date expression with the Java one, shows a
 * cache hit on the UDC service and fills product names from codes. main closes the context once
 * the runner returns, so the process ends and the pool is closed.
 */
package com.el.core.example;

import com.el.core.AppProperties;
import com.el.core.jdbc.JdbcProperties;
import com.el.core.udc.UdcNameFiller;
import com.el.core.util.JdeUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;

/**
 * Example of a service wiring the library; H2 in Oracle mode stands in for Oracle.
 */
@SpringBootApplication
@PropertySource("classpath:com/el/core/example/example.properties")
public class ExampleApplication {

    @Bean
    @ConfigurationProperties("app")
    public AppProperties propApp() {
        return new AppProperties();
    }

    @Bean
    @ConfigurationProperties("jdbc")
    public JdbcProperties propJdbc() {
        return new JdbcProperties();
    }

    /**
     * close is called when the context shuts down, which releases the pooled connections.
     */
    @Bean(destroyMethod = "close")
    public DataSource dataSource(JdbcProperties propJdbc) {
        return new DataSource(propJdbc);
    }

    @Bean
    public ExampleUdcService udcService() {
        return new ExampleUdcService();
    }

    @Bean
    public CommandLineRunner run(AppProperties propApp, DataSource dataSource,
                                 ExampleUdcService udcService, CacheManager cacheManager) {
        return args -> {
            try (Connection conn = dataSource.getConnection();
                 Statement st = conn.createStatement();
                 ResultSet rs = st.executeQuery("select " + JdeUtil.SQL_JD + " from dual")) {
                // The cursor starts before the single row, so next() is needed before reading
                // column 1.
                rs.next();
                // Printing the database value beside JdeUtil.jd() lets the SQL form and the Java
                // form be compared.
                System.out.println("SQL_JD: " + rs.getInt(1) + ", JdeUtil.jd(): " + JdeUtil.jd());
            }
            System.out.println("cache space: " + propApp.cacheSpace());

            udcService.storeUdc(ExampleUdc.COLOR, List.of(new ExampleUdcService.Item("R", "Red"),
                    new ExampleUdcService.Item("B", "Blue")));
            System.out.println("first call: " + udcService.udcItems(ExampleUdc.COLOR));
            // ExampleUdcService prints a loading line each time its body runs, so no such line
            // before this output shows the cache answered.
            System.out.println("second call, from the cache: " + udcService.udcItems(ExampleUdc.COLOR));
            System.out.println("caches: " + cacheManager.getCacheNames());

            udcService.storeUdc(ExampleUdc.SIZE, List.of(new ExampleUdcService.Item("L", "Large")));
            // The name fields start null and the codes "R", "B" and "L" all exist in the stored
            // UDCs, so all four names should be filled.
            List<ExampleProduct> products = List.of(new ExampleProduct("R", null, "L", null),
                    new ExampleProduct("B", null, "L", null));
            System.out.println("before filling: " + products);
            // The lambda is the UdcResolver: it returns the ExampleUdc whose getCode() equals the
            // requested UDC name, or null, which would make fill throw a DevError.
            new UdcNameFiller<>(udcService, code -> Arrays.stream(ExampleUdc.values())
                    .filter(udc -> udc.getCode().equals(code)).findFirst().orElse(null)).fill(products);
            System.out.println("after filling: " + products);
        };
    }

    public static void main(String[] args) {
        // close() ends the app right after the runner instead of leaving it running.
        SpringApplication.run(ExampleApplication.class, args).close();
    }
}
