/*
 * Registration screen that collects a phone number, a password, its confirmation and an SMS
 * verification code, requests the code and submits the registration. Each field's TextWatcher and
 * the focus listener feed setBtnState, which updates the format flags and then enables or disables
 * the send-code label tv_timer and the register button. Sending a code starts a one-minute
 * YouxueappRegisterTimer and saves the send time under "lastTime", so reopening the screen within
 * that minute resumes the countdown. When the countdown ends, timerHandler receives what 0, clears
 * isCounting and re-evaluates the buttons. A successful registration saves the number as the
 * recent login account and closes the screen.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleUtils;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappRegisterTimer;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappActionDo;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.Permission;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

public class YouxueappRegisterActivity extends YxappBaseBarActivity implements View.OnClickListener, InputFilter, View.OnFocusChangeListener {
    /**
     * Format flags set from YouxueappModuleUtils.checkFormatting on each text change of the
     * matching field.
     */
    private boolean isFormatRight_userName = false;
    /**
     * True only while the phone field's text equals avaliableNum, the number last accepted when
     * that field lost focus.
     */
    private boolean isPhNumAvaliable = false;
    private boolean isFormatRight_psw = false;
    private boolean isFormatRight_pswCon = false;
    private boolean isFormatRight_verifyCode = false;
    /**
     * True while a code countdown runs. While it is true, setBtnState leaves tv_timer alone.
     */
    private boolean isCounting;
    private String avaliableNum;
    private Button btn_register;
    private EditText et_username;
    private EditText et_psw;
    private EditText et_confirmPsw;
    private EditText et_verifyCode;
    private TextView tv_timer;
    private TextView tv_select;
    private TextView tv_declaration;
    private YouxueappRegisterTimer timer;
    public YouxueappRegisterActivity() {
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.youxueapp_register_activity_register;
    }

    @Override
    public String getModuleName() {
        return "youxueapp";
    }

    /**
     * Cancels any running countdown before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        Permission.requestPermisson(this, "android.permission.READ_PHONE_STATE");

        setTitle("注册");

        et_username = (EditText) findViewById(R.id.et_username);
        et_psw = (EditText) findViewById(R.id.et_psw);
        et_confirmPsw = (EditText) findViewById(R.id.et_confirmPsw);
        et_verifyCode = (EditText)findViewById(R.id.et_verifyCode);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        btn_register = (Button) findViewById(R.id.btn_register);
        tv_select = (TextView) findViewById(R.id.tv_icon_select);
        tv_declaration = (TextView)findViewById(R.id.tv_declaration);

        et_username.setHint(getHintSizeString(getResources().getString(R.string.hint_username_phone)));
        et_psw.setHint(getHintSizeString(getResources().getString(R.string.hint_psw)));
        et_confirmPsw.setHint(getHintSizeString(getResources().getString(R.string.hint_confirm_psw)));
        et_verifyCode.setHint(getHintSizeString(getResources().getString(R.string.hint_verify_code)));

        tv_select.setOnClickListener(this);
        tv_timer.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_declaration.setOnClickListener(this);
        // Both password fields share this activity's filter, which rejects spaces and newlines and
        // limits length.
        et_psw.setFilters(new InputFilter[]{this});
        et_confirmPsw.setFilters(new InputFilter[]{this});

        // The flag numbers match setBtnState's cases. The confirm field uses 4 so it updates its
        // own flag, although it is checked with the password rule 2.
        et_username.addTextChangedListener(new TextWatchera(0));
        et_psw.addTextChangedListener(new TextWatchera(2));
        et_confirmPsw.addTextChangedListener(new TextWatchera(4));
        et_verifyCode.addTextChangedListener(new TextWatchera(3));

        // The verify-code field has no focus listener. Leaving the phone field with a valid number
        // is the only way to set isPhNumAvaliable, so the send label stays disabled until that
        // happens.
        et_username.setOnFocusChangeListener(this);
        et_psw.setOnFocusChangeListener(this);
        et_confirmPsw.setOnFocusChangeListener(this);

        //再次进入此界面时，获取上次获取验证码的时间，判断是否在60秒内
        String lastTime = iStorage().sharePreGet("lastTime");
        // Example: a code sent 20 s ago gives intervalTime 20000, so the timer resumes with 40000
        // ms left and ticks every second. At 60 s or more, no countdown is restored.
        if (lastTime != null) {
            long intervalTime = System.currentTimeMillis() - Long.valueOf(iStorage().sharePreGet("lastTime"));
            if (intervalTime < DateUtils.MINUTE_IN_MILLIS) {
                timer = new YouxueappRegisterTimer(tv_timer, DateUtils.MINUTE_IN_MILLIS - intervalTime, DateUtils.SECOND_IN_MILLIS, timerHandler);
                isCounting = true;
                tv_timer.setEnabled(false);
                timer.start();
            }
        }

        String username = getIntent().getStringExtra("username");
        HelperUtil.initSetText(et_username,username);
    }

    /**
     * The span covers the whole hint, from 0 to its length. Typed text keeps the field's own size.
     */
    SpannableString getHintSizeString(String str){
        SpannableString ss = new SpannableString(str);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
        // Exceptions from either request are caught and printed, so they do not propagate out of
        // the click handler.
        try {
            switch (v.getId()) {
                case R.id.btn_register:
                    doRegister();
                    break;
                case R.id.tv_timer:
                    doSendShortMessages();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 发起注册的请求
     */
    private void doRegister() {
        // The two passwords must match exactly. Otherwise a toast is shown and no request is sent.
        if (!et_psw.getText().toString().equals(et_confirmPsw.getText().toString())) {
            Toast.makeText(getApplicationContext(), R.string.str_psw_diff, Toast.LENGTH_SHORT).show();
            return;
        }
        final String UserName = et_username.getText().toString();
        final String PassWord = et_psw.getText().toString();
        final String MessageCode = et_verifyCode.getText().toString();
        new YouxueappActionDo().setListener(new NetSuccessFailedListener() {

            @Override
            public void onSuccess(AbstractNetRecevier receiver, String action, String json) {
                // The registered number is saved as the recent login account, then the screen
                // closes.
                iUser().setRecentLoginAcctount(UserName);
                ToastUtil.ToastString(rootActivity,"注册成功");

                finish();
            }

            @Override
            public void onFailed(AbstractNetRecevier receiver, String action, String errorInfo) {
                Toast.makeText(getApplicationContext(), "" + errorInfo, Toast.LENGTH_SHORT).show();
            }
        }).doAppRegister(UserName, PassWord,MessageCode);
    }

    /**
     * 发送验证码
     */
    private void doSendShortMessages() {
        // The code is requested for whatever the phone field holds at the time of the click.
        final String TelePhone = et_username.getText().toString();
        new YouxueappActionDo().setListener(new NetSuccessFailedListener() {

            @Override
            public void onSuccess(AbstractNetRecevier receiver, String action, String json) {
                Toast.makeText(getApplicationContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                // The countdown starts only after the server accepts the request. A failed request
                // leaves tv_timer as it was, so the user can try again.
                timer = new YouxueappRegisterTimer(tv_timer, DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS, timerHandler);
                isCounting = true;
                tv_timer.setEnabled(false);
                timer.start();

                // This timestamp lets onViewCreated resume the remaining countdown if the screen
                // is reopened.
                iStorage().sharePreSave("lastTime", String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onFailed(AbstractNetRecevier receiver, String action, String errorInfo) {
                Toast.makeText(getApplicationContext(), "" + errorInfo, Toast.LENGTH_SHORT).show();
            }
        }).doSendShortMessages(TelePhone);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Format warnings appear only when a field loses focus, not while typing.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.et_username:
                    // A well-formed number becomes avaliableNum. The following setBtnState call
                    // finds the text equal to it and keeps isPhNumAvaliable true, which can enable
                    // tv_timer.
                    if (isFormatRight_userName == true) {
                        isPhNumAvaliable = true;
                        avaliableNum = et_username.getText().toString();
                        setBtnState(et_username.getText(), 0);
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                case R.id.et_psw:
                    if (isFormatRight_psw)
                        return;
                    else {
                        Toast.makeText(getApplicationContext(), "请设置6-18位数字、字母密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                case R.id.et_confirmPsw:
                    if (isFormatRight_pswCon)
                        return;
                    else {
                        Toast.makeText(getApplicationContext(), "请设置6-18位数字、字母密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
        }
    }

    /**
     * 记录EditText输入后的状态，flag=0为手机号码，flag=2为密码，flag=3为验证码，flag=4为确认密码
     *
     * @param s
     */
    private void setBtnState(Editable s, int flag) {
        // The changed field's flag is updated first, so the button checks below always see the
        // newest value.
        switch (flag) {
            case 0:
                // avaliableNum is null until a number is first accepted. An empty string makes any
                // non-empty input unequal to it. Editing an accepted number, for example adding
                // one digit, revokes availability until the field loses focus again.
                if (avaliableNum == null)
                    avaliableNum = new String();
                if (avaliableNum.equals(et_username.getText().toString()))
                    isPhNumAvaliable = true;
                else
                    isPhNumAvaliable = false;
                isFormatRight_userName = YouxueappModuleUtils.checkFormatting(s.toString(), flag);
                break;
            case 2:
                isFormatRight_psw = YouxueappModuleUtils.checkFormatting(s.toString(), flag);
                break;
            case 3:
                isFormatRight_verifyCode = YouxueappModuleUtils.checkFormatting(s.toString(), flag);
                break;
            case 4:
                // The confirmation is checked with the password rule 2, not its own flag number.
                isFormatRight_pswCon = YouxueappModuleUtils.checkFormatting(s.toString(), 2);
        }

        // With no countdown running, the send button needs a valid and accepted number. Returning
        // early also disables the register button.
        if (isCounting == false) {

            if (isFormatRight_userName == false) {
                tv_timer.setEnabled(false);
                btn_register.setEnabled(false);
                return;
            }
            if (isPhNumAvaliable == false) {
                tv_timer.setEnabled(false);
                btn_register.setEnabled(false);
                return;
            }
            tv_timer.setEnabled(true);

            if (isFormatRight_psw == true && isFormatRight_pswCon == true && isFormatRight_verifyCode==true) {
                btn_register.setEnabled(true);
            } else {
                btn_register.setEnabled(false);
            }

        } else {
            // While counting, tv_timer stays as the countdown set it, and the register button
            // needs all four flags true.
            if (isPhNumAvaliable == true && isFormatRight_psw == true && isFormatRight_pswCon == true && isFormatRight_verifyCode==true) {
                btn_register.setEnabled(true);
            } else {
                btn_register.setEnabled(false);
            }
        }

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Returning "" drops the edit and null keeps it. Example: with 18 characters already,
        // typing at the end gives dend 18 > 17, so it is dropped, and typing at the end stops at
        // 18 characters.
        if (source.equals(" ") || source.toString().contentEquals("\n") || dend > 17)
            return "";
        else
            return null;
    }

    /**
     * Only afterTextChanged acts: it passes this field's flag to setBtnState on every edit.
     */
    private class TextWatchera implements TextWatcher {
        int flag;

        public TextWatchera(int flag) {
            this.flag = flag;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnState(s, flag);
        }
    }

    /**
     * The countdown signals its end with what 0. Clearing isCounting before setBtnState lets the
     * non-counting branch re-enable tv_timer if the number is still accepted.
     */
    Handler timerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                isCounting = false;
                setBtnState(et_username.getText(), 0);
            }
            return false;
        }
    });
}
