package com.ixvolio.syslearning.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvolio.syslearning.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the backend stand-in, lets Robolectric create the app's
 * Application from the manifest, launches the launcher activity, answers its permission request as
 * a person tapping "Allow", runs the app until it settles, and prints the screen it reached: the
 * activity, its visible texts and controls, and a screenshot when the graphics mode can draw one.
 * It is not a test (its name does not end in Test); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            Device device = new Device().launch();
            device.run(300).allowPermissions().run(Long.getLong("start.millis", 3000L));
            print(device.screen());
        } finally {
            backend.stop();
        }
    }

    private static void print(Activity screen) {
        View root = screen.getWindow().getDecorView();
        System.out.println("=== The app shows: " + screen.getClass().getName());
        printControls(root);
        System.out.println("=== Visible texts: " + Screens.visibleTexts(root));
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        try {
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== Screenshot: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("=== No screenshot in this graphics mode: " + e);
        }
    }

    private static void printControls(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println("  [input] text=\"" + edit.getText() + "\" hint=\"" + edit.getHint() + "\"");
        } else if (view instanceof Button || (view instanceof TextView && view.isClickable())) {
            System.out.println("  [button] " + ((TextView) view).getText());
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            System.out.println("  [control] " + view.getClass().getSimpleName() + " " + idName(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printControls(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
