/*
 * Mutable bean for one row of a ranking, holding a position in Sort next to that row's video, user
 * and score data. Nothing here orders or checks rows, so Sort means only what the code that stored
 * it put there.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

public class XyFunnydubRankBean {


    private int Sort;
    private String VideoId;
    private String UserId;
    private String TrueName;
    /**
     * Stored as a String, unlike the double TotalScore of the video detail and upload beans, so it
     * must be parsed before numeric comparison; in string order "9.5" comes after "10".
     */
    private String TotalScore;
    private int NumberOfOraise;
    private String UserImage;
    private String CreateTime;


    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public int getNumberOfOraise() {
        return NumberOfOraise;
    }

    public void setNumberOfOraise(int numberOfOraise) {
        NumberOfOraise = numberOfOraise;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }
}
