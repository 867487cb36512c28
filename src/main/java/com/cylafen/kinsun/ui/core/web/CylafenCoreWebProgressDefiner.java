/*
 * Progress bar control for page loading: start, hide, read and update progress, and mark the page
 * as finished.
 */
package com.cylafen.kinsun.ui.core.web;

public interface CylafenCoreWebProgressDefiner {


    //获取加载的webView 进度条布局
    public int getLaodingProgress();

    public void startProgress();

    public void hindProgressBar();

    public int getCurrentProgress();

    public void setProgressFinish(boolean finish);

    public void progressChanged(int newProgress);

}
