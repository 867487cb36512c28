/*
 * Constants for the point-read module: its name, which is passed to decryption and returned as the
 * module name for requests; key strings for the catalogue, the selected first- and second-level
 * title indexes and the free range; fixed page widths and heights for point-read and listen-read
 * books; the endpoint paths that XypointreadActionDo appends to the module address; and the file
 * names of two book configuration files.
 */
package com.zalrino.english.youxue.xypointread.net;

/**
 * Description: 常量
 */

public class XypointreadConstant {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "xypointread";
    /**
     * 模块资源地址
     */
    public static final String MODULE_RESOURCE_URL = "module_resource_url";

    /**
     * 点读书本页面宽
     */
    public static final int PAGE_WIDTH_POINTREAD = 747;
    /**
     * 点读书本页面高
     */
    public static final int PAGE_HEIGHT_POINTREAD = 1046;

    /**
     * 听读书本页面宽
     */
    public static final int PAGE_WIDTH_LISTENREAD = 700;
    /**
     * 听读书本页面高
     */
    public static final int PAGE_HEIGHT_LISTENREAD = 964;
    /**
     * 章节目录保存的key
     */
    public static final String BOOK_CATALOGUE = "book_catalogue";
    /**
     * 一级标题选择项目保存的key
     */
    public static final String SELECT_STAIR_INDEX = "select_start_index";
    /**
     * 二级标题选择项目保存的key
     */
    public static final String SELECT_SECONDARY_INDEX = "select_secondary_index";
    public static final String COMBO = "combo";
    /**
     * 免费试用范围标识
     */
    public static final String FREE_RANGE = "free_range";

    /**
     * 模块ip地址
     */
    public static final String MODULE_IP_ADRESS = "...";
    /**
     * 在线点读 获取免费试用范围 url
     */
    public static final String SetEbookConfig = "/api/YxAccount/SetEbookConfig";
    /**
     * 在线点读 获取目录列表 url
     */
    public static final String GetCatalogueLists = "/Api/YxDataHand/GetCatalogueLists";
    //听读书籍配置文件
    public static final String TINGDU_JSON = "td_config.json";
    //点读书籍中文翻译文件
    public static final String DIANDU_TRANSLATE_JSON = "reciteTranslate.json";
}
