/*
 * Copies the string extras of the launching intent into the same-named fields of an
 * XyworkbookEnterActivity, so inject has to run after the activity has its intent and before those
 * fields are read.
 */
package com.zalrino.english.youxue.xyworkbook;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class XyworkbookEnterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XyworkbookEnterActivity substitute = (XyworkbookEnterActivity)target;
    // Each extra key is the field name exactly as it stands, and a missing extra leaves its field
    // null.
    substitute.FirstIitle = substitute.getIntent().getStringExtra("FirstIitle");
    substitute.SecondIitle = substitute.getIntent().getStringExtra("SecondIitle");
    substitute.ResPath = substitute.getIntent().getStringExtra("ResPath");
    substitute.ModuleID = substitute.getIntent().getStringExtra("ModuleID");
    substitute.PchSecretKeyDesc = substitute.getIntent().getStringExtra("PchSecretKeyDesc");
  }
}
