package com.zalrino.english.youxue.support;

/**
 * <p>
 * 功能描述：课程激活码验证结果的回调
 */

public abstract class YouxuePermissionsActionDo extends YouxueBaseActionDo {

    /**
     * 课程激活码验证结果
     * @param verifySuccess true 验证成功，false 失败
     */
    public abstract void doUseVerifyCourseActivateKey(boolean verifySuccess);

}
