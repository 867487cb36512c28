/*
 * Transparent entry screen reached through its router path. It takes the unit, lesson, resource
 * path and key strings filled in by its generated companion. It converts the unit and lesson to
 * integers and forwards them, with the path and key, to XyworkbookMainActivity, then closes
 * itself. Missing or non-numeric unit input instead shows a toast and finishes.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.english.youxue.support.YouxueBaseTransparentActivity;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

@Route(path = "/xyworkbook/XyworkbookEnterActivity")
public class XyworkbookEnterActivity extends YouxueBaseTransparentActivity {

    @Override
    public String getModuleName() {
        return "xyworkbook";
    }

    @Autowired
    String FirstIitle;   //第几单元
    @Autowired
    String SecondIitle;   //第几课
    @Autowired
    String ResPath;  //资源路径
    @Autowired
    String ModuleID;


    @Autowired
    String PchSecretKeyDesc;  //cms密钥



    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // Only the unit is required, because without it there is nothing to open.
        if (FirstIitle == null) {
            ToastUtil.ToastString(rootActivity, "没有足够参数");
            finish();
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(rootActivity, XyworkbookMainActivity.class);
            Bundle bundle = new Bundle();
            // A unit that is not a whole number throws here. It is reported, nothing is
            // started, and this activity closes.
            bundle.putInt("FirstIitle",Integer.valueOf(FirstIitle));
            // The lesson is optional. When it is empty, no SecondIitle extra is put and the main
            // activity keeps its default of -1. A non-numeric lesson throws like the unit does.
            if (!moduleService().isEmpty(SecondIitle)){
                bundle.putInt("SecondIitle",Integer.valueOf(SecondIitle));
            }
            bundle.putString("ResPath",ResPath);
            bundle.putString("PchSecretKeyDesc",PchSecretKeyDesc);
            intent.putExtras(bundle);
            rootActivity.startActivity(intent);
            // The main activity is started before finishing, so this transparent screen leaves the
            // back stack.
            rootActivity.finish();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.ToastString(rootActivity, "没有足够参数");
            finish();
        }


    }
}
