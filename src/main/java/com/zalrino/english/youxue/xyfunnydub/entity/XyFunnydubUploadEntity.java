/*
 * Mutable, Serializable bean gathering what describes one uploaded dub: ids of the app, book,
 * user, video and video file, an image address, numeric flags and scores, and a children list of
 * per-dialogue scores. It only stores values; no method derives TotalScore or DialogueScore from
 * the children, so each is just what its setter last received. Primitive fields default to 0 or
 * 0.0 and object fields, children included, to null until set.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

import java.io.Serializable;
import java.util.List;

public class XyFunnydubUploadEntity implements Serializable {
    private String AppID;
    private String BookID;
    private String UserId;
    private String VideoFileId;
    private String VideoID;
    private String VideoImageAddress;
    private int VideoNumber;
    private double DialogueScore;
    private int IsBool;
    /**
     * Kept as an int rather than a boolean, so any value can be stored; nothing in this class
     * limits it to 0 or 1.
     */
    private int IsEnableOss;
    private int NumberOfOraise;
    private int State;
    private double TotalScore;
    private int VersionType;
    private int VideoType;
    /**
     * Java serialization of this object also writes this list; its elements are Serializable, but
     * the List implementation passed to setChildren must be serializable too, such as ArrayList,
     * or writing fails with NotSerializableException.
     */
    private List<XyFunnydubUploadDialogEntity> children;

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getVideoFileId() {
        return VideoFileId;
    }

    public void setVideoFileId(String videoFileId) {
        VideoFileId = videoFileId;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getVideoImageAddress() {
        return VideoImageAddress;
    }

    public void setVideoImageAddress(String videoImageAddress) {
        VideoImageAddress = videoImageAddress;
    }

    public int getVideoNumber() {
        return VideoNumber;
    }

    public void setVideoNumber(int videoNumber) {
        VideoNumber = videoNumber;
    }

    /**
     * Returns the stored list itself, so edits made through it change this entity's children
     * directly.
     */
    public List<XyFunnydubUploadDialogEntity> getChildren() {
        return children;
    }

    public void setChildren(List<XyFunnydubUploadDialogEntity> children) {
        this.children = children;
    }


    public double getDialogueScore() {
        return DialogueScore;
    }

    public void setDialogueScore(double dialogueScore) {
        DialogueScore = dialogueScore;
    }

    public int getIsBool() {
        return IsBool;
    }

    public void setIsBool(int isBool) {
        IsBool = isBool;
    }

    public int getIsEnableOss() {
        return IsEnableOss;
    }

    public void setIsEnableOss(int isEnableOss) {
        IsEnableOss = isEnableOss;
    }

    public int getNumberOfOraise() {
        return NumberOfOraise;
    }

    public void setNumberOfOraise(int numberOfOraise) {
        NumberOfOraise = numberOfOraise;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public int getVersionType() {
        return VersionType;
    }

    public void setVersionType(int versionType) {
        VersionType = versionType;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }
}
