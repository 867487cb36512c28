// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users and SMS codes of the stand-in backend. A code is issued per phone, replaces the one
 * before it and is used up by a successful register or password reset. The "SMS gateway"
 * prints each code and keeps the last one per phone readable (the user's phone).
 */
public class Accounts {

    /** The roles, as the app reads UserType ("12" teacher, "26" student, "1" unknown). */
    public static final String TYPE_STUDENT = "26";
    public static final String TYPE_TEACHER = "12";
    public static final String TYPE_UNKNOWN = "1";

    /** One account. Fields are read and written under the Accounts lock. */
    public static class User {
        public String userId;
        public String userNum;
        public String phone;
        public String password;
        public String nickName;
        public String trueName = "";
        public String userImage = "";
        public String schoolId = "";
        public String schoolName = "";
        public String classNum = "";
        public String className = "";
        public String invNum = "";
        public String bookId = "";
        public String userRoles = "";
        public String userType = TYPE_STUDENT;
        public String needImproveSource = "false";
        /** A teacher's area and subject (AddTeacherInfo). */
        public String provinceId = "";
        public String province = "";
        public String cityId = "";
        public String city = "";
        public String areaId = "";
        public String area = "";
        public String subjectId = "";
        public String subject = "";
        public String[] bookHistory = new String[0];
        /** Token of the current login; empty when logged out. */
        public String token = "";
        /** Device of the last login: EquipmentID, DeviceType, IPAddress. */
        public String equipmentId = "";
        public String deviceType = "";
        public String ipAddress = "";
    }

    private static final String PHONE_PATTERN = "1\\d{10}";

    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    /** Codes that can still be used, per phone. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** The last code sent to each phone (what the phone shows). */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10000001;
    /** Invite numbers are handed out to teachers in this order, 8 digits each. */
    private long nextInvNum = 80000001;

    /** Issues a fresh 6-digit code for the phone and "sends" it. */
    public synchronized String sendSmsCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(phone, code);
        sentCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return sentCodes.get(phone);
    }

    /** Creates the account; the code must be the one issued for the phone and is used up. */
    public synchronized User register(String phone, String password, String code) {
        checkPhone(phone);
        checkPassword(password);
        if (byPhone.containsKey(phone)) {
            throw new ApiFailure("该手机号已注册");
        }
        useCode(phone, code);
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.userNum = "YX" + u.userId;
        u.phone = phone;
        u.password = password;
        u.nickName = phone;
        byPhone.put(phone, u);
        byId.put(u.userId, u);
        return u;
    }

    /** Checks the password and starts a new login with a new token. */
    public synchronized User login(String userName, String password, String equipmentId,
                                   String deviceType, String ipAddress) {
        User u = userName == null ? null : byPhone.get(userName.trim());
        if (u == null || password == null || !password.equals(u.password)) {
            throw new ApiFailure("用户名或密码错误");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.equipmentId = equipmentId == null ? "" : equipmentId;
        u.deviceType = deviceType == null ? "" : deviceType;
        u.ipAddress = ipAddress == null ? "" : ipAddress;
        return u;
    }

    /** Sets a new password; the code must be the one issued for the phone and is used up. */
    public synchronized void resetPassword(String phone, String password, String code) {
        checkPhone(phone);
        checkPassword(password);
        User u = byPhone.get(phone);
        if (u == null) {
            throw new ApiFailure("该手机号未注册");
        }
        useCode(phone, code);
        u.password = password;
    }

    /** Ends the user's login (the token is dropped). */
    public synchronized void logout(String userId) {
        user(userId).token = "";
    }

    /** The user with this UserID; fails when there is none. */
    public synchronized User user(String userId) {
        User u = userId == null ? null : byId.get(userId.trim());
        if (u == null) {
            throw new ApiFailure("用户不存在");
        }
        return u;
    }

    /** The user with this phone, or null. */
    public synchronized User userByPhone(String phone) {
        return byPhone.get(phone);
    }

    /**
     * Sets the user's role as customer service does (the app lets a user choose only while the
     * role is unknown).
     */
    public synchronized void setUserType(String userId, String type) {
        user(userId).userType = type;
    }

    /** The user's name (UpdateUsers): the app shows one name, its TrueName, NickName if empty. */
    public synchronized void rename(String userId, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new ApiFailure("姓名不能为空");
        }
        User u = user(userId);
        u.nickName = name.trim();
        u.trueName = name.trim();
    }

    /** The user confirms the student role. */
    public synchronized void becomeStudent(String userId) {
        user(userId).userType = TYPE_STUDENT;
    }

    /**
     * The user becomes a teacher with this name and school; a teacher gets an invite number once,
     * which students search by.
     */
    public synchronized User becomeTeacher(String userId, String trueName, String schoolId, String schoolName) {
        if (trueName == null || trueName.trim().isEmpty()) {
            throw new ApiFailure("姓名不能为空");
        }
        User u = user(userId);
        u.userType = TYPE_TEACHER;
        u.trueName = trueName.trim();
        u.schoolId = schoolId;
        u.schoolName = schoolName;
        u.needImproveSource = "false";
        if (u.invNum.isEmpty()) {
            u.invNum = String.valueOf(nextInvNum++);
        }
        return u;
    }

    /** The teacher with this invite number, or null. */
    public synchronized User teacherByInvNum(String invNum) {
        for (User u : byId.values()) {
            if (TYPE_TEACHER.equals(u.userType) && !u.invNum.isEmpty() && u.invNum.equals(invNum)) {
                return u;
            }
        }
        return null;
    }

    private void useCode(String phone, String code) {
        String pending = pendingCodes.get(phone);
        if (pending == null || code == null || !pending.equals(code.trim())) {
            throw new ApiFailure("验证码错误");
        }
        pendingCodes.remove(phone);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches(PHONE_PATTERN)) {
            throw new ApiFailure("手机号码格式不正确");
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.isEmpty()) {
            throw new ApiFailure("密码不能为空");
        }
    }
}
