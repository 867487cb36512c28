/*
 * Callbacks a result presenter uses to report uploads and read paths.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

public interface XyFunnydubResultView {
    void uploadSuccess(String videoUploadUrl);

    String getResourceUrl();
}
