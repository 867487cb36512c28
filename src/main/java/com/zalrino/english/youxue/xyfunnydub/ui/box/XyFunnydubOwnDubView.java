/*
 * Callbacks a sub-list fragment makes to its hosting owner screen.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

public interface XyFunnydubOwnDubView {

    void setDeleteNum(int deleteNum, int dataCount);

    void displayAfterDelete();

    String getResourcePath();


}
