/*
 * Mutable bean describing one published video together with its per-dialogue scores in children.
 * It has no behaviour beyond getters and setters, so each value is whatever a caller or a
 * reflection-based mapper last stored; numeric fields start at 0 and object fields, including
 * children, at null. It does not implement Serializable, unlike the upload and video info types,
 * so it cannot go where Java serialization is required.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

import java.util.List;

public class XyFunnydubPublishedVideoDetail {
    private int State;
    private String ID;
    private String UserID;
    private String CreateTime;
    private int NumberOfOraise;
    private double TotalScore;
    private String UserName;
    private String VideoTitle;
    private int VideoType;
    private String UserImage;
    private String NickName;
    private int IsBool;
    /**
     * Holds the list reference given to setChildren, not a copy, so later changes to that list
     * show through getChildren; it is null until set.
     */
    private List<XyFunnydubPublishedDialogDetail> children;

    private String VideoFileId;



    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // The this qualifier is needed because the parameter shares the field's name; without it
        // the assignment would only write the parameter to itself and leave ID null.
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getNumberOfOraise() {
        return NumberOfOraise;
    }

    public void setNumberOfOraise(int numberOfOraise) {
        NumberOfOraise = numberOfOraise;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getIsBool() {
        return IsBool;
    }

    public void setIsBool(int isBool) {
        IsBool = isBool;
    }

    public String getVideoFileId() {
        return VideoFileId;
    }

    public void setVideoFileId(String videoFileId) {
        VideoFileId = videoFileId;
    }

    public List<XyFunnydubPublishedDialogDetail> getChildren() {
        return children;
    }

    public void setChildren(List<XyFunnydubPublishedDialogDetail> children) {
        this.children = children;
    }


}
