package com.cylafen.kinsun.core;

/**
 * 调用第三方服务接口
 */

public interface CylafenCoreThirdPartyService  extends CylafenCoreThirdParty {
    //ARouter 跳转页面请求结果时，传递给service标识缓存的标志
    String AROUTER_KEY_THIRDPARTY="Arouter_Key_ThirdParty";
}
