/*
 * Narrows the core interceptor's digital-book accessor to YouXueDigitalBook, so interceptor
 * subclasses can use that type without casting.
 */
package com.zalrino.english.youxue.support;

import com.cylafen.kinsun.ui.core.CylafenCoreInterceptor;
import com.cylafen.kinsun.ui.core.book.YouXueDigitalBook;

/**
 * <p>
 * 功能描述：优学项目所有拦截器基类
 */

public abstract class YouxueBaseInterceptor extends CylafenCoreInterceptor {

    /**
     * 获取优学数字图书
     */
    @Override
    public YouXueDigitalBook iDigitalBooks() {
        // The cast throws ClassCastException on another type; null passes through.
        return (YouXueDigitalBook) super.iDigitalBooks();
    }

}
