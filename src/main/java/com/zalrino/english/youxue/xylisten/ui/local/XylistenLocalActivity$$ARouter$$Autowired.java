/*
 * Fills a XylistenLocalActivity's fields from its launch Intent when ARouter calls inject; the
 * target must be that activity, and each field is read by the extra key matching its name.
 */
package com.zalrino.english.youxue.xylisten.ui.local;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XylistenLocalActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        XylistenLocalActivity substitute = (XylistenLocalActivity)target;
        // A missing int extra keeps the field's current value, while a missing string extra sets
        // the field to null.
        substitute.initStairIndex = substitute.getIntent().getIntExtra("initStairIndex", substitute.initStairIndex);
        substitute.initSecondaryIndex = substitute.getIntent().getIntExtra("initSecondaryIndex", substitute.initSecondaryIndex);
        substitute.currCourseId = substitute.getIntent().getStringExtra("currCourseId");
        substitute.resourceUrl = substitute.getIntent().getStringExtra("resourceUrl");
    }
}
