package com.el.core;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 应用配置
 * <br>
 * 通常需要将该配置声明为bean：
 *
 * <pre class="code">
 * &#064;Bean
 * &#064;ConfigurationProperties("app")
 * public AppProperties propApp() {
 *     return new AppProperties();
 * }
 * </pre>
 */
@Data
@ConfigurationProperties("app")
public class AppProperties implements KeyspaceResolver {
    /**
     * 应用标识
     */
    private String progId;
    /**
     * 应用节点标识：主要用于分布式唯一
     */
    private String nodeId;

    /**
     * progId is the root of every key space: sessionSpace, cacheSpace and the others all prefix
     * their names with this value.
     */
    @Override
    public String appSpace() {
        return progId;
    }
}
