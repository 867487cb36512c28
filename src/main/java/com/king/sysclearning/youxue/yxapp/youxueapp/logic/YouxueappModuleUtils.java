/*
 * Static helpers for the app shell. They read the installed versionName, check phone, password and
 * verification-code input against fixed patterns, and compute or compare file MD5 values by
 * passing the call to MD5Utils.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cylafen.kinsun.core.util.MD5Utils;

import java.io.File;
import java.io.IOException;

/**
 * 应用外壳模块的工具方法：版本号、注册/找回密码输入格式校验、安装包 MD5 校验
 */
public class YouxueappModuleUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    private static final String REGEX_PHONE = "^1\\d{10}$";
    /**
     * 密码：6-18 位数字、字母
     */
    private static final String REGEX_PASSWORD = "^[A-Za-z0-9]{6,18}$";
    /**
     * 短信验证码：4-6 位数字
     */
    private static final String REGEX_VERIFY_CODE = "^\\d{4,6}$";

    /**
     * The private constructor keeps the class from being instantiated, so only its static members
     * are used.
     */
    private YouxueappModuleUtils() {
    }

    /**
     * 当前应用的版本名（versionName），用于版本更新请求。取不到时返回空字符串。
     */
    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 ask only for basic info about this app's own package. Any exception here,
            // such as the package not being found, lands in the catch block and yields an empty
            // string.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 校验输入格式
     *
     * @param value 输入内容
     * @param flag  0 手机号，2 密码（6-18 位数字、字母），3 验证码；其他值一律不通过
     * @return 格式是否正确
     */
    public static boolean checkFormatting(String value, int flag) {
        // Null input is rejected before String.matches is called, so it cannot throw.
        if (value == null) {
            return false;
        }
        // Flag 1 has no case and falls to default, as does any unknown flag. For example,
        // "13812345678" with flag 0 passes, and "abc12" with flag 2 fails because it has only 5
        // characters.
        switch (flag) {
            case 0:
                return value.matches(REGEX_PHONE);
            case 2:
                return value.matches(REGEX_PASSWORD);
            case 3:
                return value.matches(REGEX_VERIFY_CODE);
            default:
                return false;
        }
    }

    /**
     * 比较服务器给出的 MD5 与文件实际 MD5（忽略大小写）
     */
    public static boolean checkMd5(String md5, String target) {
        return MD5Utils.checkMd5(md5, target);
    }

    /**
     * 文件内容的 MD5（32 位小写十六进制）
     */
    public static String getFileMD5String(File file) throws IOException {
        return MD5Utils.getFileMD5String(file);
    }
}
