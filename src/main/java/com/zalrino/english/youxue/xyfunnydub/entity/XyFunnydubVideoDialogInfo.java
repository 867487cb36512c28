/*
 * Serializable model of one dialogue line in a video, with its text, number and time span, plus
 * local state filled after recording: the recording path, a score, word-level results and a
 * recorded flag. The first group of fields has getters only and no setters, so within this class
 * they can be filled only by reflection or deserialization.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

import com.cylafen.zalrino.media.evalvoice.WordResult;

import java.io.Serializable;
import java.util.List;

public class XyFunnydubVideoDialogInfo implements Serializable {

    private String ID;
    private String VideoID;
    private String DialogueText;
    private int DialogueNumber;
    private float StartTime;
    private float EndTime;
    private String CreateTime;

    /**
     * 本地录音文件地址
     */
    private String localRecordPath;
    /**
     * 当前对话得分
     */
    private double score;

    /**
     * 当前对话的逐词打分数据
     */
    private List<WordResult> words;

    public String getID() {
        return ID;
    }

    public String getVideoID() {
        return VideoID;
    }

    public String getDialogueText() {
        return DialogueText;
    }

    public int getDialogueNumber() {
        return DialogueNumber;
    }


    public float getStartTime() {
        return StartTime;
    }


    public float getEndTime() {
        return EndTime;
    }

    /**
     * Scales the float StartTime by 1000 and casts, which drops any fraction: a StartTime of
     * 1.2345 yields 1234, and 2.5 yields 2500.
     */
    public long getStartTimeMills() {
        return (long) (StartTime * 1000);
    }


    /**
     * Same conversion as getStartTimeMills, so an EndTime of 3.0 gives 3000, and the line's length
     * in these units is the difference of the two results.
     */
    public long getEndTimeMills() {
        return (long) (EndTime * 1000);
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getLocalRecordPath() {
        return localRecordPath;
    }

    public void setLocalRecordPath(String localRecordPath) {
        this.localRecordPath = localRecordPath;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<WordResult> getWords() {
        return words;
    }

    public void setWords(List<WordResult> words) {
        this.words = words;
    }

    /**
     * 标记是否录制过
     */
    private boolean isRecord;


    /**
     * 开始播放的时间戳
     */
    private long startTimeMills;
    /**
     * 结束播放的时间戳
     */
    private long endTimeMills;


    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }
}
