/*
 * Shows the outcome of a finished dub: the user's photo and real name, the item's compose time, a
 * score badge and the score text. When the view is created it takes the hosting
 * XyFunnydubDubProcessActivity as its XyFunnydubDubProcessView and asks it to show the full-screen
 * button. It then reads the item from that host, and fills the widgets only when the item is not
 * null.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubUtils;

public class XyFunnydubDubResultFragment extends YouxueBaseFragment implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_resut;
    private SimpleDraweeView img_photo;
    private ImageView iv_resut;
    private Button btn_save;
    private XyFunnydubDubProcessView xyFunnydubDubProcessView;

    public static XyFunnydubDubResultFragment newInstance() {
        XyFunnydubDubResultFragment xyFunnydubDubResultFragment = new XyFunnydubDubResultFragment();
        return xyFunnydubDubResultFragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_fragment_dub_result;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The cast expects XyFunnydubDubProcessActivity as host; any other host throws
        // ClassCastException here.
        xyFunnydubDubProcessView = ((XyFunnydubDubProcessActivity)getActivity());

        showContentView();
        if(xyFunnydubDubProcessView!=null){
            xyFunnydubDubProcessView.setFullScreenBtnVisiable(true);
        }

        XyFunnydubUtils.setUserImage(getActivity(), img_photo);

        String trueName = XyFunnydubModuleService.getInstance().iUser().getTrueName();
        // The name is set only when it is non-empty; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(trueName)){
            tv_name.setText(trueName);
        }

        XyFunnydubVideoInfo data = xyFunnydubDubProcessView.getData();
        if(data!=null){
            setDataToWidget(data);
        }

    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    /**
     * Picks one of four images by the lower bounds 90, 80 and 60: a score of 72 gives result_two,
     * and anything under 60 keeps result_one. The score text comes from
     * XyFunnydubUtils.doubleDecimal with 1 as its second argument.
     */
    private void setDataToWidget(XyFunnydubVideoInfo data) {
        int imgId = R.drawable.xyfunnydub_dub_result_one;
        tv_time.setText(data.getComposeTime());
        if(data.getScore() >= 90){
            imgId = R.drawable.xyfunnydub_dub_result_four;
        }else if(data.getScore() >= 80){
            imgId = R.drawable.xyfunnydub_dub_result_three;
        }else if(data.getScore() >= 60){
            imgId = R.drawable.xyfunnydub_dub_result_two;
        }

        iv_resut.setBackgroundResource(imgId);
        tv_resut.setText(XyFunnydubUtils.doubleDecimal(data.getScore(),1));
    }

    @Override
    public void onClick(View v) {
        if(btn_save==v){
        }
    }
}
