/*
 * Default module controller that grants access to every target URI but to no permission
 * descriptor, keeps no user permission data, and routes login and payment through ARouter.
 * goToAppPay checks for a logged-in user first, then for a selected digital book. Only when both
 * exist does it open the payment page, with allowActivation set to true.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic.interceptor;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseController;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleService;
import com.cylafen.kinsun.core.CylafenCoreOnAction;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;

import java.util.List;

/**
 * 模块操作控制层
 * 本次提供默认模块操作
 * 不校验用户信息权限
 */
public class DefaultModuleActionController extends YxappBaseController {

    /**
     * Loading and saving permissions are no-ops here, and onResult is never invoked.
     */
    @Override
    public void loadUserPermissions(String userId, boolean forceLoad, CylafenCoreOnAction onResult) {

    }

    @Override
    public void saveUserPermissions(String userId, List<Object> userAccessRights, CylafenCoreOnAction onResult) {

    }

    @Override
    public boolean hasPermissionsAccess(Object accessDesc) {
        // Every permission descriptor is reported as not granted, while
        // hasPermissionsAccessTargetUri below grants every URI.
        return false;
    }

    @Override
    public boolean hasPermissionsAccessTargetUri(String access_fulluri) {
        return true;
    }

    @Override
    public void goToUserLogin(String fromModuleName, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        // Navigation goes through the module service's aRouter helper, which receives the caller's
        // callback and result listener.
        YouxueappModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return ARouter.getInstance().build("/SysYouXue/AppLogin");
            }
        },callback,onResult);
    }

    /**
     * Empty here, so no navigation happens through this overload.
     */
    @Override
    public void goToSelectDigitalBooks(String fromModuleName, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
    }

    /**
     * 跳转支付界面
     * @param fromModuleName 来源模块名称
     * @param callback 跳转回调接口
     * @param onResultMenu  跳转回传标识
     * @param directPayPrds  附加参数
     */
    @Override
    public void goToAppPay(String fromModuleName, SimpleNavigationCallback callback, CylafenCoreOnResult onResultMenu, String... directPayPrds) {
        //验证登录信息
        if(YouxueappModuleService.getInstance().iUser() ==null ||YouxueappModuleService.getInstance().moduleService().isEmpty(YouxueappModuleService.getInstance().iUser().getUserID())){
            // A missing user or an empty user ID sends the caller to login through the
            // single-argument overload, and neither callback nor onResultMenu is used.
            goToUserLogin(fromModuleName);
        }else{
            //验证数据教材是否已选择
            if(YouxueappModuleService.getInstance().iDigitalBooks() == null){
                // A logged-in user with no digital book selected goes to the single-argument book
                // selection overload instead of the payment page.
                goToSelectDigitalBooks(fromModuleName);
                return ;
            }else{
                //跳转支付
                YouxueappModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/oldpay/OldpayMainActivity").withBoolean("allowActivation",true);
                    }
                },callback,onResultMenu);
            }
        }
    }
}
