/*
 * Reports the device's identity and looks up its IPv4 address. getDeviceId and getModel answer
 * synchronously. getIp starts a new background thread that scans network interfaces and posts the
 * outcome to the main looper, where the callback from setGetIpCallback receives onSuccess or
 * onFailed. The callback field is read when the result is delivered, not when getIp is called, and
 * a null callback there drops the result.
 */
package com.cylafen.kinsun.ui.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息：设备唯一标识（ANDROID_ID）、机型，以及设备当前的 IPv4 地址。
 * IP 在后台线程中从本机网络接口读取，结果在主线程通过 {@link GetIpCallback} 返回。
 */
public class MachineManager {

    private Context context;
    /**
     * Shared between calls; a later setGetIpCallback replaces it for results that have not been
     * delivered yet.
     */
    private GetIpCallback getIpCallback;

    public MachineManager(Context context) {
        // Only the application context is kept, so the object holds no reference to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * 设备唯一标识：Settings.Secure.ANDROID_ID，取不到时为空字符串
     */
    public String getDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers never receive null.
        return androidId == null ? "" : androidId;
    }

    /**
     * 设备型号，如 "Pixel 3"
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns this, so the callback can be set and getIp called in one chain.
     */
    public MachineManager setGetIpCallback(GetIpCallback callback) {
        this.getIpCallback = callback;
        return this;
    }

    /**
     * 异步获取本机 IPv4 地址（第一个非回环地址），在主线程回调 onSuccess(ip)，取不到时回调 onFailed()
     */
    public void getIp() {
        // The Handler is bound to the main looper rather than the caller's thread, so getIp may be
        // called from any thread and the callback still runs on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String ip = findLocalIpv4();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the main thread at delivery time; with no callback set, the
                        // result is discarded.
                        if (getIpCallback == null) {
                            return;
                        }
                        if (ip != null) {
                            getIpCallback.onSuccess(ip);
                        } else {
                            getIpCallback.onFailed();
                        }
                    }
                });
            }
        }, "MachineManager-getIp").start();
    }

    private static String findLocalIpv4() {
        try {
            // Interfaces are checked in the order the platform lists them, and the first match
            // wins when several interfaces are up.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Interfaces that are down or loopback are skipped before their addresses are
                // read.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface that lists an IPv6 address
                    // before an IPv4 one returns the IPv4 one.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the scan with null, which the caller delivers as onFailed.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * IP 获取结果回调，均在主线程执行
     */
    public interface GetIpCallback {
        void onSuccess(String ip);

        void onFailed();
    }
}
