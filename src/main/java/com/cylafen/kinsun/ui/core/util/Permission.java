/*
 * Groups Android manifest permissions into nine categories, checks them with EasyPermissions and
 * requests them with a rationale built from string resources. The rationale is always three parts:
 * the core_permisson_rationale prefix, one or more category names, and the core_permisson suffix.
 * Requests by Category use that category's own request code from 1001 to 1009. Requests by raw
 * permission strings all share RC_INDIVIDUATION_PERM and get the middle of the rationale from
 * getPermNames, which maps each string back to its category by searching the arrays. Each request
 * method has an Activity and a Fragment overload with the same logic.
 */
package com.cylafen.kinsun.ui.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cylafen.zalrino.ui.core.R;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Permission {

    /**
     * Each constant is mapped to its array, code and name string only through the switch
     * statements below. A new constant needs cases in hasPermission and in both
     * requestPermisson(…, Category) overloads, or hasPermission returns false and requestPermisson
     * does nothing for it. It also needs a branch in both getPermNames overloads before its
     * permissions get a name.
     */
    public enum Category {
        Calendar,
        Camera,
        Contacts,
        Location,
        Microphone,
        Phone,
        Sensors,
        SMS,
        Storage
    }

    /**
     * Each array lists the manifest permissions that make up one category. hasPermission needs
     * every entry granted, requestPermisson asks for all entries at once, and getPermNames tests
     * strings against the arrays in the order CALENDAR to STORAGE.
     */
    public static final String[] CALENDAR = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    public static final String[] CAMERA = {
            Manifest.permission.CAMERA
    };

    public static final String[] CONTACTS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
    };

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] MICROPHONE = {
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] PHONE = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    public static final String[] SENSORS = {
            Manifest.permission.BODY_SENSORS
    };

    public static final String[] SMS = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Codes 1001 to 1009 follow the Category order and are passed to EasyPermissions by the
     * category overloads, so the code on a permission result identifies which category was
     * requested.
     */
    public static final int RC_CALENDAR_PERM = 1001;
    public static final int RC_CAMERA_PERM = 1002;
    public static final int RC_CONTACTS_PERM = 1003;
    public static final int RC_LOCATION_PERM = 1004;
    public static final int RC_MICROPHONE_PERM = 1005;
    public static final int RC_PHONE_PERM = 1006;
    public static final int RC_SENSORS_PERM = 1007;
    public static final int RC_SMS_PERM = 1008;
    public static final int RC_STORAGE_PERM = 1009;
    public static final int RC_APPLY_INSTALL_PERM = 1010;
    // 单次请求权限的code
    public static final int RC_INDIVIDUATION_PERM = 1011;

    /**
     * Returns true only when every permission in the category's array is granted. For example,
     * Location with ACCESS_FINE_LOCATION granted but ACCESS_COARSE_LOCATION denied returns false.
     */
    public static boolean hasPermission(Context context, Category category) {
        // Switching on a null category throws NullPointerException, so callers must pass a real
        // constant.
        switch (category) {
            case Calendar:
                return EasyPermissions.hasPermissions(context, CALENDAR);
            case Camera:
                return EasyPermissions.hasPermissions(context, CAMERA);
            case Contacts:
                return EasyPermissions.hasPermissions(context, CONTACTS);
            case Location:
                return EasyPermissions.hasPermissions(context, LOCATION);
            case Microphone:
                return EasyPermissions.hasPermissions(context, MICROPHONE);
            case Phone:
                return EasyPermissions.hasPermissions(context, PHONE);
            case Sensors:
                return EasyPermissions.hasPermissions(context, SENSORS);
            case SMS:
                return EasyPermissions.hasPermissions(context, SMS);
            case Storage:
                return EasyPermissions.hasPermissions(context, STORAGE);
        }
        // This is reached only for a constant without a case above, which then reads as not
        // granted.
        return false;
    }

    /**
     * Builds the rationale as prefix + category name + suffix. For Camera that is
     * core_permisson_rationale + core_permisson_rationale_camera + core_permisson, sent with
     * RC_CAMERA_PERM for the CAMERA array. title is used only as that prefix.
     */
    public static void requestPermisson(Activity context, Category category) {
        String title = "";
        String rationale = "";
        // These defaults survive only when no case matches. The rationale then stays empty and the
        // guard below returns before any request is made with code -1 and no permissions.
        String[] permissions = {};
        int code = -1;
        switch (category) {
            case Calendar:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_calendar) + context.getString(R.string.core_permisson);
                code = RC_CALENDAR_PERM;
                permissions = CALENDAR;
                break;
            case Camera:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_camera) + context.getString(R.string.core_permisson);
                code = RC_CAMERA_PERM;
                permissions = CAMERA;
                break;
            case Contacts:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_contacts) + context.getString(R.string.core_permisson);
                code = RC_CONTACTS_PERM;
                permissions = CONTACTS;
                break;
            case Location:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_location) + context.getString(R.string.core_permisson);
                code = RC_LOCATION_PERM;
                permissions = LOCATION;
                break;
            case Microphone:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_microphone) + context.getString(R.string.core_permisson);
                code = RC_MICROPHONE_PERM;
                permissions = MICROPHONE;
                break;
            case Phone:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_phone) + context.getString(R.string.core_permisson);
                code = RC_PHONE_PERM;
                permissions = PHONE;
                break;
            case Sensors:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_sensors) + context.getString(R.string.core_permisson);
                code = RC_SENSORS_PERM;
                permissions = SENSORS;
                break;
            case SMS:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_sms) + context.getString(R.string.core_permisson);
                code = RC_SMS_PERM;
                permissions = SMS;
                break;
            case Storage:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_storage) + context.getString(R.string.core_permisson);
                code = RC_STORAGE_PERM;
                permissions = STORAGE;
                break;
        }
        // Skips the request when no case matched, and also when all three resource strings happen
        // to be empty.
        if (TextUtils.isEmpty(rationale)) return;
        EasyPermissions.requestPermissions(context, rationale, code, permissions);
    }

    /**
     * Same steps as the Activity overload, but EasyPermissions is given the Fragment, so the
     * request is made through it. Fragment.getString needs the fragment to be attached, or it
     * throws before anything is requested.
     */
    public static void requestPermisson(Fragment context, Category category) {
        String title = "";
        String rationale = "";
        String[] permissions = {};
        int code = -1;
        switch (category) {
            case Calendar:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_calendar) + context.getString(R.string.core_permisson);
                code = RC_CALENDAR_PERM;
                permissions = CALENDAR;
                break;
            case Camera:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_camera) + context.getString(R.string.core_permisson);
                code = RC_CAMERA_PERM;
                permissions = CAMERA;
                break;
            case Contacts:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_contacts) + context.getString(R.string.core_permisson);
                code = RC_CONTACTS_PERM;
                permissions = CONTACTS;
                break;
            case Location:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_location) + context.getString(R.string.core_permisson);
                code = RC_LOCATION_PERM;
                permissions = LOCATION;
                break;
            case Microphone:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_microphone) + context.getString(R.string.core_permisson);
                code = RC_MICROPHONE_PERM;
                permissions = MICROPHONE;
                break;
            case Phone:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_phone) + context.getString(R.string.core_permisson);
                code = RC_PHONE_PERM;
                permissions = PHONE;
                break;
            case Sensors:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_sensors) + context.getString(R.string.core_permisson);
                code = RC_SENSORS_PERM;
                permissions = SENSORS;
                break;
            case SMS:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_sms) + context.getString(R.string.core_permisson);
                code = RC_SMS_PERM;
                permissions = SMS;
                break;
            case Storage:
                title = context.getString(R.string.core_permisson_rationale);
                rationale = title + context.getString(R.string.core_permisson_rationale_storage) + context.getString(R.string.core_permisson);
                code = RC_STORAGE_PERM;
                permissions = STORAGE;
                break;
        }
        if (TextUtils.isEmpty(rationale)) return;
        EasyPermissions.requestPermissions(context, rationale, code, permissions);
    }

    /**
     * All raw-string requests share RC_INDIVIDUATION_PERM, so a result handler cannot tell two
     * such requests apart by code alone. If no string belongs to a category array, names is empty
     * and the rationale is just prefix + suffix, but the request is still sent.
     */
    public static void requestPermisson(Activity context, String... permissions) {
        String title = context.getString(R.string.core_permisson_rationale);
        String names = getPermNames(context, permissions);
        String rationale = title + names + context.getString(R.string.core_permisson);
        EasyPermissions.requestPermissions(context, rationale, RC_INDIVIDUATION_PERM, permissions);
    }

    public static void requestPermisson(Fragment context, String... permissions) {
        String title = context.getString(R.string.core_permisson_rationale);
        // getContext() of the fragment is used for the name lookups, so the fragment should be
        // attached when this is called.
        String names = getPermNames(context.getContext(), permissions);
        String rationale = title + names + context.getString(R.string.core_permisson);
        EasyPermissions.requestPermissions(context, rationale, RC_INDIVIDUATION_PERM, permissions);
    }

    /**
     * Turns permission strings into a readable list of category names. Each string takes the name
     * of the first array that contains it. Strings found in no array add nothing. Names are joined
     * with "、" and added once each: READ_CONTACTS, GET_ACCOUNTS, CAMERA gives the contacts name,
     * then "、", then the camera name. With no arguments the result is "".
     */
    public static String getPermNames(Context context, String... permissions) {
        String names = "";
        for (String permission : permissions) {
            String name = "";
            // Arrays.asList wraps each array for a linear contains() check, repeated for every
            // permission string.
            if (Arrays.asList(CALENDAR).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_calendar);
            } else if (Arrays.asList(CAMERA).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_camera);
            } else if (Arrays.asList(CONTACTS).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_contacts);
            } else if (Arrays.asList(LOCATION).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_location);
            } else if (Arrays.asList(MICROPHONE).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_microphone);
            } else if (Arrays.asList(PHONE).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_phone);
            } else if (Arrays.asList(SENSORS).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_sensors);
            } else if (Arrays.asList(SMS).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_sms);
            } else if (Arrays.asList(STORAGE).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_storage);
            }
            // The two branches differ only in the separator: the first name is appended bare, and
            // every later one is prefixed with "、".
            if (TextUtils.isEmpty(names)) {
                // The duplicate check is a substring test on the joined text, so a name that
                // appears inside an already added name is also skipped.
                if (TextUtils.isEmpty(name) || names.contains(name)) continue;
                names += name;
            } else {
                if (TextUtils.isEmpty(name) || names.contains(name)) continue;
                names += "、" + name;
            }
        }
        return names;
    }

    /**
     * List version with the same matching, ordering and de-duplication as the varargs overload. An
     * empty list returns "".
     */
    public static String getPermNames(Context context, List<String> permissions) {
        String names = "";
        for (String permission : permissions) {
            String name = "";
            if (Arrays.asList(CALENDAR).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_calendar);
            } else if (Arrays.asList(CAMERA).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_camera);
            } else if (Arrays.asList(CONTACTS).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_contacts);
            } else if (Arrays.asList(LOCATION).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_location);
            } else if (Arrays.asList(MICROPHONE).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_microphone);
            } else if (Arrays.asList(PHONE).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_phone);
            } else if (Arrays.asList(SENSORS).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_sensors);
            } else if (Arrays.asList(SMS).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_sms);
            } else if (Arrays.asList(STORAGE).contains(permission)) {
                name = context.getString(R.string.core_permisson_rationale_storage);
            }
            if (TextUtils.isEmpty(names)) {
                if (TextUtils.isEmpty(name) || names.contains(name)) continue;
                names += name;
            } else {
                if (TextUtils.isEmpty(name) || names.contains(name)) continue;
                names += "、" + name;
            }
        }
        return names;
    }
}
