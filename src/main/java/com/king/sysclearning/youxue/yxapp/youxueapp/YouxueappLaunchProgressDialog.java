/*
 * Dialog fragment that shows the progress layout and adds no logic, so whoever updates its views
 * must wait until onCreateView has run.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.youxue.R;

/**
 * 安装包下载进度弹窗。布局中含标题 tv_updating_title 与进度条 pb_update_res，
 * 由 YouxueappUpdateService 通过 getView().findViewById 取到后更新下载进度。
 */
public class YouxueappLaunchProgressDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.youxueapp_launch_dialog_progress, container, false);
    }
}
