/*
 * Collects string keys, broadcast action names, message codes and endpoint paths for the listening
 * module. XyListenActionDo joins the paths to the module address when it builds requests.
 */
package com.zalrino.english.youxue.xylisten.net;

public class XyListenConstant {

    public static final String listeneverTimer = "listeneverTimer";// 听力的Timer
    public static final String listeneverStairIndex = "listeneverStairIndex";// 听力的序号
    /**
     * The four codes are consecutive: STOP is PLAY + 1, TIMER is PLAY + 2 and PLAY_FAILED is PLAY
     * + 3, so inserting a code between them shifts every later value.
     */
    public static final int LISTEN_EVER_PLAY = 0x00100040;
    public static final int LISTEN_EVER_STOP = LISTEN_EVER_PLAY + 1;
    public static final int LISTEN_EVER_TIMER = LISTEN_EVER_STOP + 1;
    public static final int LISTEN_EVER_PLAY_FAILED = LISTEN_EVER_TIMER + 1;
    public static final String listeneverSecondaryIndex = "listeneverSecondaryIndex";// 听力的子序号
    public static final String LISTENEVER_MODEL = "listeneverModel";// 听力的模式
    public static final String ACTION_LISTENEVER_COUNT_DOWN = "action.listenever.COUNT_DOWN";// 听力的倒数时间
    public static final String ACTION_LISTENEVER_PLAYBUTTON_STATE = "action.listenever.playbutton.state";// 听力的播放按钮状态
    public static final String ACTION_LIATENEVER_REFRESH_TRUMPET = "action.listenever.refresh.trumpet";// 听力刷新喇叭
    public static final String MODULE_NAME = "xylisten";
    public static final String MODULE_IP_ADRESS = "...";

    /**
     * Appended to the module address by XyListenActionDo.GetSuishentingResources; GetBookResources
     * uses the next path.
     */
    public static final String GetSuishentingResources = "/api/YxHearResources/GetBookResources";// 获取说说看资源
    public static final String GetBookResources = "/Api/YxDataHand/GetCatalogueLists";// 获取课本资源


    /**
     * Names the same file that XyListenActionDo.GetPageConfigsJson appends to its base URL.
     */
    public static final String pageConfigsJson = "pageConfigs.json";
}
