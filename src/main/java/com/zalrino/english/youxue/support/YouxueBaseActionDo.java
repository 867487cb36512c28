/*
 * Narrows the inherited digital-book accessor to YouXueDigitalBook, so action subclasses can use
 * that type's members without casting it themselves.
 */
package com.zalrino.english.youxue.support;

import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;
import com.cylafen.kinsun.ui.core.book.YouXueDigitalBook;

/**
 * <p>
 * 功能描述：优学项目所有ActionDo基类
 */

public abstract class YouxueBaseActionDo extends CylafenCoreActionDo {

    /**
     * 获取优学数字图书
     */
    @Override
    public YouXueDigitalBook iDigitalBooks() {
        return (YouXueDigitalBook) super.iDigitalBooks();
    }

}
