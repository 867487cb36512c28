// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonObject;

/**
 * The person-centre calls (PersonActionDo) answered from the user's record: logout and user
 * info.
 */
public class PersonApi {
    private final Accounts accounts;

    public PersonApi(BackendState state) {
        this.accounts = state.accounts;
    }

    public void register(BackendServer server) {
        server.api("/api/YxAccount/AppLoginOut", this::appLoginOut);
        server.api("/api/YxPersonalCenter/GetUserInfoByUserID", this::getUserInfoByUserID);
    }

    /** UserID, UserNum. */
    Reply appLoginOut(ApiRequest r) {
        synchronized (accounts) {
            Accounts.User u = accounts.user(r.str("UserID"));
            String userNum = r.str("UserNum");
            if (userNum != null && !userNum.equals(u.userNum)) {
                throw new ApiFailure("用户信息不匹配");
            }
            accounts.logout(u.userId);
            return Reply.ok("注销成功");
        }
    }

    /** UserID, Version. Data: the fields of PersonUserNetEntity (UserType as int). */
    Reply getUserInfoByUserID(ApiRequest r) {
        synchronized (accounts) {
            Accounts.User u = accounts.user(r.str("UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("ClassID", u.classNum);
            o.addProperty("ClassName", u.className);
            o.addProperty("InvNum", u.invNum);
            o.addProperty("SchoolID", u.schoolId);
            o.addProperty("SchoolName", u.schoolName);
            o.addProperty("Telephone", u.phone);
            o.addProperty("TrueName", u.trueName);
            o.addProperty("UserID", u.userId);
            o.addProperty("UserType", Integer.parseInt(u.userType));
            // A teacher's class count; no classes are held yet (a later class module counts them).
            o.addProperty("ClassListNum", "0");
            return Reply.ok(o);
        }
    }
}
