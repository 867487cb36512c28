/*
 * Callbacks through which the dubbing presenter reports recording progress, results and
 * composition back to the screen.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

public interface XyFunnydubDubbingView {
    void startRecord();

    void recording(int progress);

    void recordError();

    void stopRecord();

    void switchToDubResult(String composeResultPath);

    void controllVideoRangeSilence();
}
