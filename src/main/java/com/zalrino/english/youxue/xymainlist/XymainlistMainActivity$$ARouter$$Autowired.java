/*
 * Copies launch extras from the activity's intent into its annotated fields when ARouter injects
 * it. Each boolean and int field passes its current value as the default, so it keeps that value
 * when its extra is absent.
 */
package com.zalrino.english.youxue.xymainlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XymainlistMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XymainlistMainActivity substitute = (XymainlistMainActivity)target;
    substitute.isSdk = substitute.getIntent().getBooleanExtra("isSdk", substitute.isSdk);
    substitute.stairIndex = substitute.getIntent().getIntExtra("select_start_index", substitute.stairIndex);
    substitute.secondaryIndex = substitute.getIntent().getIntExtra("select_secondary_index", substitute.secondaryIndex);
    // String extras take no default, so a missing ModuleID or ModuleName sets the field to null.
    substitute.moduleID = substitute.getIntent().getStringExtra("ModuleID");
    substitute.moduleName = substitute.getIntent().getStringExtra("ModuleName");
    substitute.isAccess = substitute.getIntent().getBooleanExtra("Access", substitute.isAccess);
  }
}
