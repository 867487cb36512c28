package com.zalrino.english.youxue.xyfunnydub.logic;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;

/**
 * 趣味配音图片加载
 */
public class XyFunnydubImageUtils {

    /**
     * 加载图片 (as the Read tab loads its pictures: decoded at about the view's size)
     *
     * @param uri       路径
     * @param view      view
     * @param reqWidth  控件宽
     * @param reqHeight 控件高
     */
    public static void load(Uri uri, SimpleDraweeView view, int reqWidth, int reqHeight) {
        XypointreadImageUtils.load(uri, view, reqWidth, reqHeight);
    }
}
