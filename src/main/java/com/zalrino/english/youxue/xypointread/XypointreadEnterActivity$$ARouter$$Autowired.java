/*
 * Copies intent extras into XypointreadEnterActivity fields, using the keys named in the
 * activity's @Autowired annotations. If an int extra is missing, the field keeps its current
 * value. String fields take whatever getStringExtra returns, which is null when the extra is
 * missing.
 */
package com.zalrino.english.youxue.xypointread;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XypointreadEnterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XypointreadEnterActivity substitute = (XypointreadEnterActivity)target;
    // The field's own value is the default, so a missing extra leaves it unchanged.
    substitute.stairIndex = substitute.getIntent().getIntExtra("select_start_index", substitute.stairIndex);
    substitute.secondaryIndex = substitute.getIntent().getIntExtra("select_secondary_index", substitute.secondaryIndex);
    substitute.resourceUrl = substitute.getIntent().getStringExtra("module_resource_url");
    substitute.catalogueJson = substitute.getIntent().getStringExtra("book_catalogue");
  }
}
