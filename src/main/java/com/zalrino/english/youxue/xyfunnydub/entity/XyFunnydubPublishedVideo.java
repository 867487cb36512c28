package com.zalrino.english.youxue.xyfunnydub.entity;

/**
 * One row of GetVideoList, a video the user has published. Field names are the JSON keys; isSelect
 * is local only (delete mode) and is never sent or received.
 */
public class XyFunnydubPublishedVideo {
    /**
     * Text, since it travels as the "VideoId" extra and into IDStr.
     */
    private String ID;
    private String Day;
    private String Month;
    /**
     * 封面图片地址
     */
    private String VideoImageAddress;
    private String VideoTitle;
    private double TotalScore;
    /**
     * 发布视频地址，分享时使用
     */
    private String VideoReleaseAddress;

    private transient boolean isSelect;

    public String getID() {
        return ID;
    }

    public String getDay() {
        return Day;
    }

    public String getMonth() {
        return Month;
    }

    public String getVideoImageAddress() {
        return VideoImageAddress;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public String getVideoReleaseAddress() {
        return VideoReleaseAddress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
