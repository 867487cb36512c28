package com.cylafen.kinsun.core;

/**
 * 方法通知器
 */

public interface CylafenCoreOnNext {

    /**
     * @param argument: no limit you can think which
     *                  there is recommend you use pojo
     * @return because you can next function chain
     */
    CylafenCoreOnNext onNext(Object argument);


}
