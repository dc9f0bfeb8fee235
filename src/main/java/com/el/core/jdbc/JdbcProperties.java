package com.el.core.jdbc;

import org.apache.tomcat.jdbc.pool.PoolProperties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 数据库JDBC配置
 * <pre>
 *   &#064;Bean
 *   &#064;ConfigurationProperties("spring.datasource.master")
 *   public JdbcProperties master() {
 *     return new JdbcProperties();
 *   }
 * </pre>
 *
 */
@ConfigurationProperties("jdbc")
public class JdbcProperties extends PoolProperties {

    private static final Logger log = LoggerFactory.getLogger(JdbcProperties.class);

    // 数据连接获取异常最大等待时间
    private static final int MAX_WAIT = 10000;
    // SQL验证间隔，毫秒
    // once every 30 seconds (30,000 ms), but only if it is in use to check that it is still alive.
    // by setting the interval-value you can effect the frequency in which we will validate idle instances in the pool
    private static final int VALIDATION_INTERVAL = 30000;
    // 空闲连接回收时间间隔，毫秒
    private static final int TIME_BETWEEN_EVICTION_RUNS_MILLIS = 60000;
    // 验证连接有效可用的SQL语句
    private static final String VALIDATION_QUERY = "select 1 from dual";

    /**
     * 最大连接数
     */
    public void setMaxCount(int maxCount) {
        // Derives the other pool sizes by integer division, e.g. 50 gives initialSize 5, minIdle
        // 5, maxIdle 25; below 10 initialSize and minIdle become 0.
        setMaxActive(maxCount);
        setInitialSize(maxCount / 10);
        // Must follow setInitialSize, since minIdle copies the value just set.
        setMinIdle(this.getInitialSize());
        setMaxIdle(maxCount / 2);
    }

    /**
     * 使用预设，默认配置：
     * <ul>
     *   <li>默认事务非JDBC自动提交</li>
     *   <li>最大等待数据库连接时间10秒</li>
     *   <li>关闭JMX监控</li>
     *   <li>获取JDBC连接进行测试，确保获取的连接有效</li>
     *   <li>获取上次连接池测试的时间周期时间，如果大于验证间隔，则进行连接池空闲连接验证</li>
     *   <li>向空闲连接池获取连接时，进行连接测试</li>
     *   <li>空闲连接池验证间隔</li>
     *   <li>验证SQL语句</li>
     *   <li>记录验证错误</li>
     *   <li>空闲连接回收时间间隔</li>
     * </ul>
     */
    public JdbcProperties() {
        // 关闭JMX监控
        this.setJmxEnabled(false);
        // 默认设置非自动提交事务
        setDefaultAutoCommit(false);
        // 最大连接等待时间，10s
        setMaxWait(MAX_WAIT);
        // 空闲连接的生命评估语句
        setValidationQuery(VALIDATION_QUERY);
        // 记录连接池验证错误
        setLogValidationErrors(true);
        // 空闲连接间隔验证
        setValidationInterval(VALIDATION_INTERVAL);
        // 获取jdbc连接时验证连接有效
        setTestOnConnect(true);
        // 获取到连接进行有效性验证
        setTestOnBorrow(true);
        // 空闲连接进行有效性验证
        setTestWhileIdle(true);
        // 1min 空闲连接回收时间间隔，根据连接池使用情况，确保合理的测试周期
        //  避免在maxActive情况下，每次回收的数量，
        //  可以根据回收的连接和验证连接的时间开销，确保同一时间，线程不被回收连接挂起。
        setTimeBetweenEvictionRunsMillis(TIME_BETWEEN_EVICTION_RUNS_MILLIS);
        // 回收连接处理，允许回收
        setRemoveAbandoned(true);
        // 记录回收对象
        setLogAbandoned(true);
        // 跟踪连接状态，并关闭未释放的语句
        setJdbcInterceptors("ConnectionState;StatementFinalizer");
    }

    /**
     * Overrides the pool's own toString so that logging this object never prints the real
     * password; add new fields below without exposing secrets.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JdbcConfig{");
        sb.append("driverClassName=").append(getDriverClassName());
        sb.append(", url=").append(getUrl());
        sb.append(", username=").append(getUsername());
        // The password is masked with a fixed placeholder rather than printed.
        sb.append(", password=").append("[PASSWORD]"); // 不打印密码
        sb.append(", maxActive=").append(getMaxActive());
        sb.append(", initialSize=").append(getInitialSize());
        sb.append(", minIdle=").append(getMinIdle());
        sb.append(", maxIdle=").append(getMaxIdle());
        sb.append('}');
        return sb.toString();
    }
}
