/*
 * A password reset screen: the user enters a phone number, a new password twice and an SMS code.
 * Each edit revalidates that field through YouxueappModuleUtils.checkFormatting, and setBtnState
 * then decides whether the send-code text and the submit button are enabled. A phone number
 * becomes usable for sending only after its field loses focus with a valid format. A successful
 * code request starts a 60-second YouxueappRegisterTimer and stores the send time in shared
 * preferences, so reopening the screen resumes the rest of the countdown. Submitting checks that
 * both passwords match and then calls doAppResetPassWord; success records the phone as the recent
 * login account and closes the screen.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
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
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappConstant;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.Permission;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

/**
 * 忘记密码
 */
public class YouxueappPasswordActivity extends YxappBaseBarActivity implements View.OnClickListener, InputFilter, View.OnFocusChangeListener {
    private EditText et_psw;
    private EditText et_username;
    private EditText et_verifyCode;
    private EditText et_confirmPsw;
    private TextView tv_timer;
    private TextView tv_select;
    private Button btn_register;
    private TextView tv_declaration;
    private YouxueappRegisterTimer timer;
    /**
     * True while a countdown runs. During that time setBtnState leaves tv_timer untouched, and
     * timerHandler clears the flag.
     */
    private boolean isCounting;
    /**
     * The phone number confirmed on its field's last focus loss. isPhNumAvaliable holds only while
     * the field still equals it.
     */
    private String avaliableNum;

    // 检测该手机号是否可用
    private boolean isPhNumAvaliable = false;
    /**
     * Validity flags for each field, written by setBtnState from checkFormatting and read together
     * to enable the buttons.
     */
    private boolean isFormatRight_userName = false;
    private boolean isFormatRight_psw = false;
    private boolean isFormatRight_pswCon = false;
    private boolean isFormatRight_verifyCode = false;

    @Override
    public int getUserLayoutId() {
        return R.layout.youxueapp_register_activity_register;
    }

    @Override
    public String getModuleName() {
        return YouxueappConstant.MODULE_NAME;
    }

    @Override
    public void onDestroy() {
        // Stops a countdown started in onViewCreated or after a code was sent. timer stays null if
        // none was started.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        //在Activity里请求权限
        Permission.requestPermisson(this, "android.permission.READ_PHONE_STATE");
        setTitle("忘记密码");
        et_username = (EditText) findViewById(R.id.et_username);
        et_psw = (EditText) findViewById(R.id.et_psw);
        et_confirmPsw = (EditText) findViewById(R.id.et_confirmPsw);
        et_verifyCode = (EditText) findViewById(R.id.et_verifyCode);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        btn_register = (Button) findViewById(R.id.btn_register);
        tv_select = (TextView) findViewById(R.id.tv_icon_select);
        tv_declaration = (TextView) findViewById(R.id.tv_declaration);
        et_username.setHint(getHintSizeString(getResources().getString(R.string.hint_username_phone)));
        et_psw.setHint(getHintSizeString(getResources().getString(R.string.hint_psw)));
        et_confirmPsw.setHint(getHintSizeString(getResources().getString(R.string.hint_confirm_psw)));
        et_verifyCode.setHint(getHintSizeString(getResources().getString(R.string.hint_verify_code)));
        tv_select.setOnClickListener(this);
        tv_timer.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_declaration.setOnClickListener(this);
        // The activity itself is the InputFilter for both password fields; see filter for the
        // length and whitespace rule.
        et_psw.setFilters(new InputFilter[]{this});
        et_confirmPsw.setFilters(new InputFilter[]{this});
        // The flag numbers tie each field to a branch of setBtnState: 0 is the phone, 2 the
        // password, 4 the confirmation and 3 the SMS code.
        et_username.addTextChangedListener(new TextWatchera(0));
        et_psw.addTextChangedListener(new TextWatchera(2));
        et_confirmPsw.addTextChangedListener(new TextWatchera(4));
        et_verifyCode.addTextChangedListener(new TextWatchera(3));
        // Only these three fields show a format warning on focus loss; the SMS code field has
        // none.
        et_username.setOnFocusChangeListener(this);
        et_psw.setOnFocusChangeListener(this);
        et_confirmPsw.setOnFocusChangeListener(this);

        //本地记载上一次按键发送短信的时间
        String lastTime = iStorage().sharePreGet("lastTime");
        if (lastTime != null) {
            // Resumes a countdown left from an earlier visit. If the code was sent 20000 ms ago,
            // intervalTime is 20000, which is below 60000, so the timer restarts with 40000 ms
            // left and 1000 ms ticks. At 60000 ms or more, no timer starts.
            long intervalTime = System.currentTimeMillis() - Long.valueOf(iStorage().sharePreGet("lastTime"));
            if (intervalTime < 60000) {
                timer = new YouxueappRegisterTimer(tv_timer, 60000 - intervalTime, 1000, timerHandler);
                isCounting = true;
                tv_timer.setEnabled(false);
                timer.start();
            }
        }
        //上一界面传过来的手机号码
        String username = getIntent().getStringExtra("username");
        // Prefills the phone number passed by the previous screen under the "username" extra.
        HelperUtil.initSetText(et_username, username);
    }

    /**
     * Wraps a hint so it renders at 14 sp across its whole length, independent of the field's text
     * size.
     */
    SpannableString getHintSizeString(String value) {
        SpannableString ss = new SpannableString(value);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Handed to each YouxueappRegisterTimer. A message with what 0 clears isCounting and reruns
     * setBtnState for the phone field so the send-code text can be enabled again. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                isCounting = false;
                setBtnState(et_username.getText(), 0); //检测button的使能，显示
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // Any exception thrown while starting a request is printed and swallowed, so a click
        // cannot crash the screen.
        try {
            switch (v.getId()) {
                case R.id.btn_register:
                    doResetPassWord();
                    break;
                case R.id.tv_timer:
                    doSendShortMessages();
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 忘记密码
     */
    private void doResetPassWord() {
        // Only the equality of the two passwords is checked here; their format is enforced earlier
        // through the submit button's enabled state.
        if (!et_psw.getText().toString().equals(et_confirmPsw.getText().toString())) {
            Toast.makeText(getApplicationContext(), R.string.str_psw_diff, Toast.LENGTH_SHORT).show();
            return;
        }

        // Declared final because the success callback reads it after the request returns.
        final String UserName = et_username.getText().toString();
        String PassWord = et_psw.getText().toString();
        String MessageCode = et_verifyCode.getText().toString();

        // A new YouxueappActionDo is made for each request, with the listener set before the
        // request method so its callbacks reach this screen.
        new YouxueappActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                YouxueappPasswordActivity.this.iUser().setRecentLoginAcctount(UserName);
                ToastUtil.ToastString(rootActivity, "注册成功");
                YouxueappPasswordActivity.this.finish();
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the Toast.
                Toast.makeText(getApplicationContext(), msg+"", Toast.LENGTH_SHORT).show();
            }
        }).doAppResetPassWord(UserName, PassWord, MessageCode);
    }

    /**
     * 发送短信
     */
    private void doSendShortMessages() {


        // The field text is sent as is. tv_timer is enabled only after the number has passed the
        // format check and been confirmed on focus loss.
        String TelePhone = et_username.getText().toString();

        new YouxueappActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                Toast.makeText(getApplicationContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                // The countdown begins only after the server confirms the send: 60000 ms with 1000
                // ms ticks, with the send-code text disabled meanwhile.
                timer = new YouxueappRegisterTimer(tv_timer, 60000, 1000, timerHandler);
                isCounting = true;
                tv_timer.setEnabled(false);
                timer.start();
                // The send time is saved so onViewCreated can resume the remaining countdown if
                // the screen is reopened.
                iStorage().sharePreSave("lastTime", String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                Toast.makeText(getApplicationContext(), msg+"", Toast.LENGTH_SHORT).show();
            }
        }).doSendShortMessages( TelePhone);

    }

    //判断输入框格式是否正确
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs when a field loses focus. An invalid format only shows a warning and leaves the
        // flags as they are.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.et_username:
                    if (isFormatRight_userName) {
                        // A valid number is recorded as avaliableNum, which lets setBtnState
                        // enable the send-code text.
                        isPhNumAvaliable = true;
                        avaliableNum = et_username.getText().toString();
                        setBtnState(et_username.getText(), 0);
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.et_psw:
                    if (!isFormatRight_psw) {
                        Toast.makeText(getApplicationContext(), "请设置6-18位数字、字母密码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.et_confirmPsw:
                    if (!isFormatRight_pswCon) {
                        Toast.makeText(getApplicationContext(), "请设置6-18位数字、字母密码", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Drops the typed text when it is a single space or a newline, or when the edit ends past
        // index 17, which caps the field at 18 characters. With 18 characters, an append has dend
        // 18 > 17 and is rejected; with 17 characters, it has dend 17 and is accepted. Returning
        // null keeps the input unchanged.
        if (source.equals(" ") || source.toString().contentEquals("\n")
                || (dend > 17))
            return "";
        else
            return null;
    }
/**
 * 文本监听，输入变化时更新相对应按钮的状态
 */
    private class TextWatchera implements TextWatcher {
        /**
         * Selects which validity flag setBtnState updates for the watched field.
         */
        int flag;

        public TextWatchera(int flagc) {
            flag = flagc;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Revalidates after every edit, including text set in code.
            setBtnState(s, flag);
        }
    }

    /**
     * Updates the flag for one field, then recomputes which controls are enabled from all the
     * flags and isCounting.
     */
    private void setBtnState(Editable s, int flag) {
        switch (flag) {
            case 0:
                // A missing confirmed number becomes an empty string so the comparison below
                // cannot throw.
                if (avaliableNum == null)
                    avaliableNum = new String();

                // Editing the phone after confirmation makes it unavailable again until the field
                // next loses focus.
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
                // The confirmation is checked with the password rule, flag 2.
                isFormatRight_pswCon = YouxueappModuleUtils.checkFormatting(s.toString(), 2);
                break;
        }
        // Without a countdown, tv_timer needs a valid, confirmed phone, and submit needs those
        // plus a valid password, confirmation and code.
        if (!isCounting) {
            if (isFormatRight_userName) {
                if (isPhNumAvaliable) {
                    tv_timer.setEnabled(true);
                    if (isFormatRight_psw && isFormatRight_pswCon && isFormatRight_verifyCode)
                        btn_register.setEnabled(true);
                    else
                        btn_register.setEnabled(false);
                } else {
                    tv_timer.setEnabled(false);
                    btn_register.setEnabled(false);
                }
            } else {
                tv_timer.setEnabled(false);
                btn_register.setEnabled(false);
            }
        } else {
            // During a countdown tv_timer stays disabled. Submit depends on availability and the
            // three other flags, without the phone format flag.
            if (isPhNumAvaliable && isFormatRight_psw && isFormatRight_pswCon && isFormatRight_verifyCode)
                btn_register.setEnabled(true);
            else
                btn_register.setEnabled(false);
        }
    }

}
