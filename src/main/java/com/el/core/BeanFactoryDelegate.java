package com.el.core;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;

/**
 * 生成bean的委托接口
 * <br>
 * 利用该接口，可以扩展实现，比如AOP等
 * @see org.springframework.beans.factory.config.AutowireCapableBeanFactory
 */
public interface BeanFactoryDelegate {

    /**
     * 创建bean
     *
     * @param beanClassName bean类名
     * @param beanFactory   spring beanFactory
     * @return the new bean instance
     * @throws Exception 异常
     */
    Object createBean(String beanClassName, AutowireCapableBeanFactory beanFactory) throws Exception;

}
