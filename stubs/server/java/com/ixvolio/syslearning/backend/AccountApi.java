// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The youxueapp account calls (YouxueappActionDo, AppLoginAutoService): SMS code, register,
 * login, reset password.
 */
public class AccountApi {
    private final Accounts accounts;

    public AccountApi(BackendState state) {
        this.accounts = state.accounts;
    }

    public void register(BackendServer server) {
        server.api("/api/YxAccount/FzSendMessages", this::sendMessages);
        server.api("/api/YxAccount/FZAppRegister", this::appRegister);
        server.api("/api/YxAccount/FZAppLogin", this::appLogin);
        server.api("/api/YxAccount/FZAppResetPassWord", this::resetPassWord);
    }

    /** TelePhone, Type. */
    Reply sendMessages(ApiRequest r) {
        accounts.sendSmsCode(r.require("TelePhone", "手机号码格式不正确"));
        return Reply.ok("验证码已发送");
    }

    /** UserName (phone), PassWord, MessageCode, MachineCode, MachineModel. */
    Reply appRegister(ApiRequest r) {
        accounts.register(r.require("UserName", "手机号码格式不正确"), r.str("PassWord"),
                r.require("MessageCode", "验证码错误"));
        return Reply.ok("注册成功");
    }

    /** UserName, PassWord, MachineCode, MachineModel, IsEnableOss, EquipmentID, DeviceType, IPAddress. */
    Reply appLogin(ApiRequest r) {
        Accounts.User u = accounts.login(r.str("UserName"), r.str("PassWord"),
                r.str("EquipmentID"), r.str("DeviceType"), r.str("IPAddress"));
        synchronized (accounts) {
            return Reply.ok(userNetEntity(u));
        }
    }

    /** TelePhone, PassWord, MessageCode, MachineCode, MachineModel. */
    Reply resetPassWord(ApiRequest r) {
        accounts.resetPassword(r.require("TelePhone", "手机号码格式不正确"), r.str("PassWord"),
                r.require("MessageCode", "验证码错误"));
        return Reply.ok("密码重置成功");
    }

    /** The fields of YouxueappUserNetEntity, by their Java names. */
    static JsonObject userNetEntity(Accounts.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", u.userId);
        o.addProperty("UserNum", u.userNum);
        o.addProperty("SchoolID", u.schoolId);
        o.addProperty("ClassNum", u.classNum);
        o.addProperty("NickName", u.nickName);
        o.addProperty("Token", u.token);
        o.addProperty("UserImage", u.userImage);
        o.addProperty("TrueName", u.trueName);
        o.addProperty("TelePhone", u.phone);
        o.addProperty("BookID", u.bookId);
        o.addProperty("UserRoles", u.userRoles);
        JsonArray books = new JsonArray();
        for (String b : u.bookHistory) {
            books.add(b);
        }
        o.add("BookHistoryList", books);
        o.addProperty("UserType", u.userType);
        o.addProperty("needImproveSource", u.needImproveSource);
        return o;
    }
}
