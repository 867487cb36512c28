/*
 * Fills six string fields of XyFunnydubMainActivity from its launching intent. Five keys match the
 * field names, while secretKey is read from the extra named PchSecretKeyDesc. Missing extras leave
 * fields null, and a null resourceUrl makes initData restore the other values from global
 * parameters.
 */
package com.zalrino.english.youxue.xyfunnydub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XyFunnydubMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XyFunnydubMainActivity substitute = (XyFunnydubMainActivity)target;
    substitute.firstTitleID = substitute.getIntent().getStringExtra("firstTitleID");
    substitute.secondTitleID = substitute.getIntent().getStringExtra("secondTitleID");
    substitute.firstModuleName = substitute.getIntent().getStringExtra("firstModuleName");
    substitute.firstModuleID = substitute.getIntent().getStringExtra("firstModuleID");
    substitute.resourceUrl = substitute.getIntent().getStringExtra("resourceUrl");
    substitute.secretKey = substitute.getIntent().getStringExtra("PchSecretKeyDesc");
  }
}
