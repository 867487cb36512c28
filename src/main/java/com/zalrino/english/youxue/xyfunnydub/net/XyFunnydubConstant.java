/*
 * Holds the funny-dub module's server address and name, the endpoint paths that XyFunnydubActionDo
 * appends to that address, the body key IsEnableOss, some string keys, and names of files for
 * video info kept locally. The endpoint paths are static but not final, so they can be reassigned
 * at runtime, and every later request reads the new value.
 */
package com.zalrino.english.youxue.xyfunnydub.net;

/**
 * 趣味配音模块常量.
 */
public class XyFunnydubConstant {
    public static final String MODULE_IP_ADRESS = "...";

    /**
     * getModuleName returns this value.
     */
    public static final String MODULE_NAME = "xyfunnydub";

    /**
     * These four keys are plain strings and nothing in this class reads them.
     */
    public static final String chooseVideoIndex = "YxChooseVideoIndex";//选择的第几个视频
    public static final String comeInPath = "YxComeInPath";
    public static final String currStairID = "CurrStairID";//一级id
    public static final String currSecondaryID = "CurrSecondaryID";//二级id
    public static final String img_share_default = "share.png";

    /**
     * 模块中资源文件名称
     */
    public static final String MODULE_RESOURCE_URL = "module_resource_url";

    /**
     * 推荐下载地址
     */
    public static final String RECOMMEND_FRIEND_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=";

    /**
     * 参数IsEnableOss
     */
    public static final String IsEnableOss = "IsEnableOss";

    /**
     * 获取视频信息列表
     */
    public static String GET_VIDEOINFO_LIST = "/api/YxVedioInfo/GetVideoInforList";

    /**
     * 视频上传插入数据
     */
    public static String INSERT_VIDEO_INFO = "/api/YxVedioInfo/InsertVideoInfo";

    /**
     * 获取已发布视频列表
     */
    public static String GET_VIDEO_LIST = "/api/YxVedioInfo/GetVideoList";

    /**
     * 获取已发布视频信息
     */
    public static String GET_PUBLISHED_VIDEO_INFO = "/api/YxVedioInfo/VideoAchievementInfo";

    /**
     * 点赞
     */
    public static String ADD_NUMBER_OF_ORAISE = "/api/YxVedioInfo/AddNumberOfOraise";

    /**
     * 取消点赞
     */
    public static String DELETE_NUMBER_OF_ORAISE = "/api/YxVedioInfo/DeleteNumberOfOraise";

    /**
     * 删除已发布视频
     */
    public static String DELETE_VIDEO_INFO = "/api/YxVedioInfo/UpdateVedioInfo";

    /**
     * 获取学校排行榜
     */
    public static String SCHOOL_RANK_INFO = "/api/YxVedioInfo/SchoolRankInfo";

    /**
     * 获取班级排行榜
     */
    public static String CLASS_RANK_INFO = "/api/YxVedioInfo/ClassRankInfo";

    /**
     * 获取最新排行榜
     */
    public static String NEW_RANK_INFO = "/api/YxVedioInfo/NewRankInfo";

    /**
     * 未合成的视频信息存储地址
     */
    public static final String FILE_NOT_COMPOSE_VIDEO_INFO = "yx_file_not_compose_video_info.txt";

    /**
     * 未发布的视频信息存储地址
     */
    public static final String FILE_NOT_PUBLISH_VIDEO_INFO = "yx_file_not_publish_video_info.txt";

    /**
     * 已发布视频列表存储地址
     */
    public static final String FILE_VIDEO_LIST = "yx_file_video_list.txt";
}
