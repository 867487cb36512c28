package com.king.sysclearning.paypkg.oldpay;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.english.tempay.pay.PayMainActivity;
import com.zalrino.english.tempay.pay.PayMainFragment;

/**
 * The purchase screen that CylafenCoreAction.goToAppPay opens (DefaultModuleActionController
 * passes allowActivation=true). PayMainActivity loads the price options and then shows the
 * fragment returned here.
 */
@Route(path = "/oldpay/OldpayMainActivity")
public class OldpayMainActivity extends PayMainActivity {

    @Override
    protected PayMainFragment getPayMainFragment() {
        return new OldpayMainFragment();
    }
}
