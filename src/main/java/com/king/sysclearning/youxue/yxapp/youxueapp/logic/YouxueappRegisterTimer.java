/*
 * Counts down on the register page's get-code button, showing the remaining whole seconds on each
 * tick and restoring the retry text when time runs out.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.king.sysclearning.youxue.R;

/**
 * 注册页面验证获取验证码时间逻辑管理
 */
public class YouxueappRegisterTimer extends CountDownTimer {

    private TextView tv_timer;
    private Handler timerHandler;
    public YouxueappRegisterTimer(TextView tv_timer, long millisInFuture,
            long countDownInterval , Handler timerHandler) {
        super(millisInFuture, countDownInterval);
        this.tv_timer = tv_timer;
        this.timerHandler = timerHandler;
    }

    @Override
    public void onFinish() {
        // Message 0 goes to the handler before the label text is reset.
        timerHandler.sendEmptyMessage(0);
        tv_timer.setText(R.string.str_getCode_again);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops partial seconds; for example 59999 ms shows "59S".
        tv_timer.setText(millisUntilFinished / 1000 + "S");
    }

}
