package com.ixdador.libffmpeg.entity;

/**
 * 合成音频信息: one recorded clip and where it starts in the video, in seconds (ffmpeg's
 * -itsoffset).
 */
public class ComposeAudioInfo {
    private String filePath;
    private float offset;

    public ComposeAudioInfo(String filePath, float offset) {
        this.filePath = filePath;
        this.offset = offset;
    }

    public String getFilePath() {
        return filePath;
    }

    public float getOffset() {
        return offset;
    }
}
