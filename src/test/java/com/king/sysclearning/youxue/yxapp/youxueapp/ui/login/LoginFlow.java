package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.EditText;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.BackendServer;
import com.ixvolio.syslearning.host.Device;
import com.ixvolio.syslearning.host.RobolectricHost;

/**
 * What a person does on the account screens: start the app with no stored user (it reaches the
 * login screen), register with the SMS code, sign in. Each test class uses one, in its own JVM.
 */
public class LoginFlow {
    public final BackendServer backend = RobolectricHost.startBackend();
    public final Device device = new Device().launch();

    public LoginFlow() {
        device.run(300).allowPermissions();
        device.runUntil(YouxueappLoginActivity.class, 5000);
    }

    /** Taps into the field (the one left loses focus) and types the text. */
    public void type(int id, String text) {
        EditText field = device.screen().findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Fills phone and password, waits for the send-code control, types the SMS code (read from the stand-in's SMS window), then taps the button. */
    void fillAccountForm(String phone, String password) {
        fillAccountForm(phone, password, false);
    }

    void fillAccountForm(String phone, String password, boolean wrongCode) {
        type(R.id.et_username, phone);
        type(R.id.et_psw, password); // leaving the phone field accepts the number
        type(R.id.et_confirmPsw, password);
        device.waitUntilEnabled(R.id.tv_timer, DateUtils.MINUTE_IN_MILLIS); // a code sent within the minute blocks another
        device.click(R.id.tv_timer);
        device.run(1000);
        String code = backend.lastSmsCode(phone);
        type(R.id.et_verifyCode, wrongCode ? (code.equals("000000") ? "111111" : "000000") : code);
        device.click(R.id.btn_register);
    }

    public void register(String phone, String password) {
        device.click(R.id.tv_register);
        device.runUntil(YouxueappRegisterActivity.class, 3000);
        fillAccountForm(phone, password);
        device.runUntil(YouxueappLoginActivity.class, 3000);
    }

    public Activity signIn(String phone, String password) {
        type(R.id.et_username, phone);
        type(R.id.et_psw, password);
        device.click(R.id.btn_login);
        device.run(1500);
        return device.screen();
    }
}
