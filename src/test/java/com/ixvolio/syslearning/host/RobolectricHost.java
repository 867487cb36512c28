package com.ixvolio.syslearning.host;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.ixvolio.syslearning.backend.BackendServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * The host's part of starting the app under Robolectric, shared by the start command and the tests.
 * <p>
 * On a device the arouter-register Gradle plugin writes the generated route tables into
 * LogisticsCenter.loadRouterMap; under Robolectric ARouter's own dex scan finds nothing. So the
 * tables that arouter-compiler generated are handed to LogisticsCenter's own register hook before
 * ARouter.init runs. Fresco's SoLoader also needs a native library folder, which the JVM has not.
 * FileDownloader runs its service in the app's own process (there is only one here), and the host
 * starts that service as Android would; services the app binds are run by Robolectric's real bound
 * services, media players sound through the {@link Speaker} and the app records from the
 * {@link Microphone}. The backend stand-in runs on 127.0.0.1, and the JVM's proxy setting points the
 * app's own addresses (http://module.example, ...) at it.
 */
public final class RobolectricHost {
    private static final String ROUTES_PACKAGE = "com/alibaba/android/arouter/routes";

    private RobolectricHost() {
    }

    /** Runs before the app's onCreate (from afterAttachBaseContext). */
    public static void prepare(Application app) {
        // The device has a mounted SD card with room on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        // It is on Wi-Fi (Robolectric's default network is mobile data, where the app's downloads
        // stop at their first progress report to ask whether to go on).
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The display draws a frame every 15 ms of app time, as a device's vsync does.
        ShadowChoreographer.setPaused(true);
        // A service the app binds runs as on a device: created, bound, unbound and destroyed with
        // its clients (Robolectric's real bound services), and the app's players sound (Speaker).
        System.setProperty("robolectric.bindRealServices", "true");
        Speaker.install();
        Microphone.install();
        File nativeDir = new File(app.getCacheDir(), "native-libs");
        nativeDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        registerRouteTables();
    }

    /** Runs after the app's onCreate: starts the services that Android would start for it. */
    public static void afterCreate(Application app) {
        runFileDownloaderInProcess();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    /** Starts the backend stand-in on a free port of 127.0.0.1 and points the app's HTTP at it. */
    public static BackendServer startBackend() {
        BackendServer backend;
        try {
            backend = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the backend stand-in could not start", e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    private static void runFileDownloaderInProcess() {
        try {
            FileDownloadProperties properties = FileDownloadProperties.getImpl();
            java.lang.reflect.Field nonSeparate = FileDownloadProperties.class.getField("processNonSeparate");
            nonSeparate.setAccessible(true);
            nonSeparate.setBoolean(properties, true);
        } catch (Exception e) {
            throw new IllegalStateException("FileDownloader could not be set to the app's process", e);
        }
    }

    static void registerRouteTables() {
        try {
            Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
            Method register = center.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : routeTableClasses()) {
                register.invoke(null, name);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }

    private static List<String> routeTableClasses() throws Exception {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(RobolectricHost.class.getClassLoader().getResources(ROUTES_PACKAGE))) {
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            String[] files = new File(url.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                    names.add(ROUTES_PACKAGE.replace('/', '.') + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
