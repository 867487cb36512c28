/*
 * Chain-style sharing setup: each call returns the service, so callers go from create through
 * title, content, link and image to showShare or dismissShare, adding custom share entries one at
 * a time or as a list.
 */
package com.cylafen.kinsun.core;

import java.io.File;
import java.util.List;

public interface CylafenCoreShareService {

    CylafenCoreShareService create();

    CylafenCoreShareService setTitle(String title);


    CylafenCoreShareService setContent(String content);


    CylafenCoreShareService setShareUrl(String url);


    CylafenCoreShareService setNetImg(String url);//网络 url 图片


    CylafenCoreShareService setPathImg(File file);//本地图片文件


    CylafenCoreShareService dismissShare();

    CylafenCoreShareService showShare();

    CylafenCoreShareService addCylafenCoreShare(CylafenCoreShare share);

    CylafenCoreShareService addCylafenCoreShare(List<CylafenCoreShare> shares);


}
