/*
 * Serializable model of one dub video: identifiers and titles for its book, titles and modules,
 * video, audio and cover strings, difficulty, number, and its dialogue lines in children. Those
 * fields have getters only, so within this class they are filled only by reflection-based
 * deserialization. A second group (score, compose time and video, day, month, time, selection and
 * resourcePath) has setters and holds values set locally after loading.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

import java.io.Serializable;
import java.util.List;

public class XyFunnydubVideoInfo implements Serializable {
    private String ID;
    private String BookID;
    private String BookName;
    private String FirstTitleID;
    private String FirstTitle;
    private String SecondTitleID;
    private String SecondTitle;
    private String FirstModularID;
    private String FirstModular;
    private String SecondModularID;
    private String SecondModular;
    private String MuteVideo;
    private String CompleteVideo;
    private String VideoTime;
    private String VideoCover;
    private String VideoDesc;
    private int VideoDifficulty;
    private String CreateTime;
    private String VideoTitle;
    private int VideoNumber;//编号字段
    private String BackgroundAudio;

    /**
     * Never assigned in this class, so it stays null unless deserialization fills it; getChildren
     * hands back this same list, not a copy, and callers iterating it should check for null first.
     */
    private List<XyFunnydubVideoDialogInfo> children;

    /**
     * 分数
     */
    private double score;
    /**
     * 时间，注意时间格式
     */
    private String composeTime;
    /**
     * 视频URL
     */
    private String composeVideo;
    /**
     * 天格式
     */
    private String day;
    /**
     * 月份格式
     */
    private String month;
    /**
     * 时间戳
     */
    private long time;

    /**
     * 标记当前是否被选中
     */
    private transient boolean isSelect;

    public String getID() {
        return ID;
    }

    public String getBookID() {
        return BookID;
    }

    public String getBookName() {
        return BookName;
    }

    public String getFirstTitleID() {
        return FirstTitleID;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public String getSecondTitleID() {
        return SecondTitleID;
    }

    public String getSecondTitle() {
        return SecondTitle;
    }

    public String getFirstModularID() {
        return FirstModularID;
    }

    public String getFirstModular() {
        return FirstModular;
    }

    public String getSecondModularID() {
        return SecondModularID;
    }

    public String getSecondModular() {
        return SecondModular;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public int getVideoNumber() {
        return VideoNumber;
    }

    public String getMuteVideo() {
        return MuteVideo;
    }

    public String getCompleteVideo() {
        return CompleteVideo;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public String getBackgroundAudio() {
        return BackgroundAudio;
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    public int getVideoDifficulty() {
        return VideoDifficulty;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public List<XyFunnydubVideoDialogInfo> getChildren() {
        return children;
    }

    /**
     * Defaults to 0.0 and is separate from the per-dialogue scores in children; nothing in this
     * class sums them into it.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getComposeVideo() {
        return composeVideo;
    }

    public void setComposeVideo(String composeVideo) {
        this.composeVideo = composeVideo;
    }

    public String getComposeTime() {
        return composeTime;
    }

    public void setComposeTime(String composeTime) {
        this.composeTime = composeTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns 0 until setTime is called; nothing here keeps it in step with composeTime, day or
     * month, each of which is set on its own.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * isSelect is transient, so Java serialization skips it and a deserialized copy reads false
     * here until setSelect is called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 原始视频播放地址
     */
    private String resourcePath;

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

}
