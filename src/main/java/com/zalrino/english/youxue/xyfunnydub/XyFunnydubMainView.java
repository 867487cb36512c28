/*
 * Lets a caller tell the main dubbing screen which video was chosen.
 */
package com.zalrino.english.youxue.xyfunnydub;

public interface XyFunnydubMainView {
    void selectVideoItem(int position);
}
