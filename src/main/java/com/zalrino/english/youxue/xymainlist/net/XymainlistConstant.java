/*
 * Constants shared by the module: keys for the current book, titles, indices and page position,
 * the module name and server endpoint paths, numeric module type IDs with display names, and
 * mutable static flags that hold the current global module state for the whole process.
 */
package com.zalrino.english.youxue.xymainlist.net;

public class XymainlistConstant {
    /**
     * The two index keys start lower-case and the others upper-case, so code should use these
     * constants, not retyped text.
     */
    public static final String currStairTitle ="CurrStairTitle";
    public static final String currSecondaryTitle ="CurrSecondaryTitle";
    public static final String currBookID ="CurrBookID";
    public static final String currSecondaryID ="CurrSecondaryID";
    public static final String currStairID ="CurrStairID";
    public static final String currPagePosition = "CurrPagePosition";
    public static final String currStairIndex = "currStairIndex";
    public static final String currSecondaryIndex = "currSecondaryIndex";

    //模块名称及ip地址
    public static final String MODULE_IP_ADRESS = "..." ;
    /**
     * Returned by getModuleName in both XymainlistActionDo and XymainlistActivationDo.
     */
    public static final String MODULE_NAME = "xymainlist";

    //获取模块列表
    public static final String GetModularList = "/Api/YxDataHand/GetModuleConfigurationByFirstIDSecondID";

    //获取模块最新版本信息
    public static final String GetModularLatestVersion = "/Api/YxDataHand/GetModularLatestVersion";
    //获取模块更新信息
    public static final String GetModularUpdate = "/Api/YxDataHand/GetModularUpdate";

    //获取大模块更新信息
    public static final String GetExerciseBookUpdate = "/api/YxCourse/GetExerciseBookUpdate";

    //获取目录列表
    public static final String GetCatalogueLists = "/Api/YxDataHand/GetCatalogueLists";
    //获取大模块最新版本信息
    public static final String GetExerciseBookInfo = "/api/YxCourse/GetExerciseBookInfo";
    //验证课程
    public static final String UseVerifyCourseActivateKey="/CourseActivateAPI/API/CourseActivate/UseVerifyCourseActivateKey";
    /**
     * 点读PEP
     */
    public static final String Diandu_PEP = "18";

    /**
     * 曲陪音PEP
     */
    public static final String QuPeiYin_PEP = "17";

    /**
     * 活动手册PEP
     */
    public static final String LianXiCe_PEP = "20";



    /**
     * 随声听JT
     */
    public static final String  SuiShenTing_JT="66";

    /**
     * 随声听PEP
     */
    public static final String SuiShenTing_PEP = "19";


    /**
     * 点读RJYX
     */
    public static final String Diandu_RJYX = "51";
    /**
     * 曲陪音RJYX
     */
    public static final String QuPeiYin_RJYX = "52";
    /**
     * 活动手册RJYX
     */
    public static final String LianXiCe_RJYX = "63";

    /**
     * 随声听RJYX
     */

    public static final String SuiShenTing_RJYX ="58";

    public static final String Activate_IP_ADRESS="...";
    /**
     * 模块中文名称
     */
    public static final String Diandu_PEP_CH ="听读";
    /**
     * The PEP and RJYX display names are identical strings, so a display name alone does not tell
     * which series a module belongs to.
     */
    public static final String QuPeiYin_PEP_CH ="课本剧";
    public static final String LianXiCe_PEP_CH ="活动手册";
    public static final String SuiShenTing_PEP_CH ="同步听";

    public static final String Diandu_RJYX_CH ="听读";
    public static final String QuPeiYin_RJYX_CH ="课本剧";
    public static final String LianXiCe_RJYX_CH ="活动手册";
    public static final String SuiShenTing_RJYX_CH ="同步听";

    /**
     * The JT entry shares the same display name as the other two SuiShenTing entries.
     */
    public static final String SuiShenTing_JT_CH ="同步听";


    /**
     * 全局模块状态
     */
    public static String currGlobalModuleID = "currGlobalModuleID";
    /**
     * Unlike the other members, these statics are not final, so any code in the process can
     * overwrite them and every reader sees the change.
     */
    public static String currGlobalModuleName = "currGlobalModuleName";
    public static boolean currGlobalAccess = false;//判断是否处于激活开通状态
    public static boolean currGlobalPayisHasPay = true;//判断是否为某个产品的已经开通用户
    public static boolean currGlobalPayOhters = false;//判断是否为其他产品

    public static final String VERSION_CODE = "vc";
    public static final String UNZIP_PATH = "up";
    public static final String DOWNLOAD_STATUS = "ds";
}
