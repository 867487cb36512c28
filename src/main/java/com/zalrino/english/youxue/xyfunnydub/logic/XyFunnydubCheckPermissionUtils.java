/*
 * A lazily created singleton whose one method reports whether microphone recording is currently
 * granted for a given context.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 录音权限检查
 */
public class XyFunnydubCheckPermissionUtils {
    private static XyFunnydubCheckPermissionUtils instance;

    private XyFunnydubCheckPermissionUtils() {
    }

    public static XyFunnydubCheckPermissionUtils getinstance() {
        if (instance == null) {
            instance = new XyFunnydubCheckPermissionUtils();
        }
        return instance;
    }

    /**
     * Whether the app may record audio (RECORD_AUDIO granted).
     */
    public boolean isHasAudioRecordingPermission(Context context) {
        // A null context returns false without querying anything; only the current grant is
        // checked, and no permission request is made here.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
