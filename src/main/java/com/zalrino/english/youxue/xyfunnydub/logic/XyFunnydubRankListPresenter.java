package com.zalrino.english.youxue.xyfunnydub.logic;

/**
 * Rank board loading. getRankList picks a board by loadOption: 0 latest, 1 class, 2 school.
 */
public interface XyFunnydubRankListPresenter {

    /**
     * 获取排行榜
     * @param loadOption
     * @param pageIndex
     */
    void getRankList(int loadOption, int pageIndex);

    /**
     * 获取最新排行榜
     * @param pageIndex
     */
    void getLastestRankList(int pageIndex);

    /**
     * 获取班级排行榜
     * @param pageIndex
     */
    void getClassRankList(int pageIndex);

    /**
     * 获取校内排行榜
     * @param pageIndex
     */
    void getSchoolRankList(int pageIndex);
}
