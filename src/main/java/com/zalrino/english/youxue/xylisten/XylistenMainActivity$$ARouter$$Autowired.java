/*
 * Copies launch intent extras into a XylistenMainActivity when the router injects it. The two int
 * extras fall back to the fields' current values, while currCourseId is read without a default.
 */
package com.zalrino.english.youxue.xylisten;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XylistenMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XylistenMainActivity substitute = (XylistenMainActivity)target;
    // getIntExtra falls back to the field's current value, so an absent extra keeps the
    // initializer, 0.
    substitute.initStairIndex = substitute.getIntent().getIntExtra("initStairIndex", substitute.initStairIndex);
    substitute.initSecondaryIndex = substitute.getIntent().getIntExtra("initSecondaryIndex", substitute.initSecondaryIndex);
    // There is no fallback here, so a missing extra leaves currCourseId null.
    substitute.currCourseId = substitute.getIntent().getStringExtra("currCourseId");
  }
}
