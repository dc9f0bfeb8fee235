package com.el.core;

/**
 * 定义命名空间接口
 */
public interface KeyspaceResolver {

  /**
   * 应用空间
   *
   * @return 应用空间
   */
  String appSpace();

  /**
   * 会话空间，以限制不同的空间的会话存储
   *
   * @return 会话存储命名空间
   */
  default String sessionSpace() {
    // Every space is appSpace plus a colon and a suffix, e.g. progId "crm" gives "crm:_S_"; a null
    // appSpace yields "null:_S_".
    return appSpace() + ":_S_";
  }

  /**
   * 用户SSO会话存储
   *
   * @return SSO会话存储
   */
  default String nonceSpace() {
    return appSpace() + ":_N_";
  }

  /**
   * 缓存空间
   *
   * @return 缓存命令空间
   */
  default String cacheSpace() {
    return appSpace() + ":_C_";
  }

  /**
   * 队列空间<br>
   * 如果需要在redis实现队列，需要进行消息分发的情况，可以单独设置队列空间。
   * 同时每个应用，作为消息的订阅端，需要在启动应用时订阅自身的子队列-sub queue。<br/>
   * 注意：如果不需要消息分发，<b>不同应用</b>之间则不能使用该空间，以免消息不能及时获得。
   *
   * @return 队列命名空间
   */
  default String queueSpace() {
    return appSpace() + ":_Q_";
  }

  /**
   * 其它空间<br>
   * 通常该空间只放指定名称的对象，比如：version空间（用户缓存匹配刷新缓存数据）。
   *
   * @param namespace 命名空间
   * @return 命名名称
   */
  default String otherSpace(String namespace) {
    // No suffix marker is added, so a namespace such as "_C_" collides with cacheSpace.
    return appSpace() + ":" + namespace;
  }
}
