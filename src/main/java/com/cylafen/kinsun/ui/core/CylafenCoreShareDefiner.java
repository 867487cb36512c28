package com.cylafen.kinsun.ui.core;

import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;

import java.util.List;

public interface CylafenCoreShareDefiner {

    /**
     * 分享 - main
     * @param title - 分享标题
     * @param shareText - 分享文本
     * @param shareUrl - 分享 url
     * @param imgUrl  - 分享图片
     */
    void aShare( String title, String shareText, String shareUrl, String imgUrl);
    /**
     * The other overloads add a list of share targets, a share service or string options. Title,
     * text, URL and image mean the same in each.
     */
    void aShare( List<CylafenCoreShare> shares, String title, String shareText, String shareUrl, String imgUrl);
    void aShare(CylafenCoreShareService shareService, List<CylafenCoreShare> shares, String title, String shareText, String shareUrl, String imgUrl);
    void aShare(String[] option,String title, String shareText, String shareUrl, String imgUrl);
}
