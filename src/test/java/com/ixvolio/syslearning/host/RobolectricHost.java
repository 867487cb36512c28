package com.ixvolio.syslearning.host;

import android.app.Application;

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
 */
public final class RobolectricHost {
    private static final String ROUTES_PACKAGE = "com/alibaba/android/arouter/routes";

    private RobolectricHost() {
    }

    /** Runs before the app's onCreate (from afterAttachBaseContext). */
    public static void prepare(Application app) {
        File nativeDir = new File(app.getCacheDir(), "native-libs");
        nativeDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        registerRouteTables();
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
