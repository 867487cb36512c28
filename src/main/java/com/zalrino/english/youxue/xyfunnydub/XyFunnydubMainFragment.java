/*
 * Fragment for the dubbing module that reports module name "xyfunnydub" and layout id 0; its
 * view-creation and click handlers have empty bodies.
 */
package com.zalrino.english.youxue.xyfunnydub;

import android.view.View;

import com.zalrino.english.youxue.support.YouxueBaseFragment;

public class XyFunnydubMainFragment extends YouxueBaseFragment implements View.OnClickListener{

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onViewCreated(View contentView) {

    }

    @Override
    public void onClick(View view) {

    }
}
