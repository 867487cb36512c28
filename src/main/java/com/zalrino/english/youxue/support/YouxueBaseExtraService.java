/*
 * Narrows the core extra service's digital-book accessor to YouXueDigitalBook and forwards a
 * module name to the core constructor.
 */
package com.zalrino.english.youxue.support;

import com.cylafen.kinsun.ui.core.book.YouXueDigitalBook;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

/**
 * <p>
 * 功能描述：优学项目所有扩展服务基类
 */

public abstract class YouxueBaseExtraService extends CylafenCoreExtraService {

    /**
     * 获取优学数字图书
     */
    @Override
    public YouXueDigitalBook iDigitalBooks() {
        // The cast throws ClassCastException on another type; null passes through.
        return (YouXueDigitalBook) super.iDigitalBooks();
    }

    public YouxueBaseExtraService(String moduleName) {
        // With no no-argument constructor, each subclass must pass a module name.
        super(moduleName);
    }

}
