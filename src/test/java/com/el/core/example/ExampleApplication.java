package com.el.core.example;

import com.el.core.AppProperties;
import com.el.core.jdbc.JdbcProperties;
import com.el.core.util.JdeUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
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

    @Bean(destroyMethod = "close")
    public DataSource dataSource(JdbcProperties propJdbc) {
        return new DataSource(propJdbc);
    }

    @Bean
    public CommandLineRunner run(AppProperties propApp, DataSource dataSource) {
        return args -> {
            try (Connection conn = dataSource.getConnection();
                 Statement st = conn.createStatement();
                 ResultSet rs = st.executeQuery("select " + JdeUtil.SQL_JD + " from dual")) {
                rs.next();
                System.out.println("SQL_JD: " + rs.getInt(1) + ", JdeUtil.jd(): " + JdeUtil.jd());
            }
            System.out.println("cache space: " + propApp.cacheSpace());
        };
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args).close();
    }
}
