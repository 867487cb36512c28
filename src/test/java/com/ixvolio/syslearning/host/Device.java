package com.ixvolio.syslearning.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device part of the host: it runs the app's activity stack the way Android would under
 * Robolectric. Every activity the app starts is created and resumed and the one it covers paused
 * and stopped, a finished activity is destroyed and the one below it restarted, handed the result
 * it asked for (startActivityForResult) and resumed, and time passes for the app's handlers while
 * its background threads (network, downloads) get real time to work.
 */
public class Device {
    private static final Duration FRAME = Duration.ofMillis(15);
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intents of the screens started for a result, which goes to the screen below when they finish. */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    /** What the app asked another app or the system to show (installer, settings, ...). */
    public final List<Intent> otherApps = new ArrayList<>();

    /** Starts the app from its launcher activity, as tapping its icon does. */
    public Device launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        return start(launcher.setClassName(info.packageName, info.name));
    }

    public Device start(Intent intent) {
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> covered = stack.isEmpty() ? null : top();
            if (covered != null) {
                covered.pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (covered != null) {
                shown(covered, false).stop(); // covered by the new screen: stopped once that one shows
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        return this;
    }

    /** Lets the app run for about the given time, then returns. */
    public Device run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            for (int frame = 0; frame < 3; frame++) { // 45 ms of app time, the display's vsync every 15 ms
                ShadowSystemClock.advanceBy(FRAME);
                shadowOf(Looper.getMainLooper()).idle();
            }
            followActivities();
            if (!stack.isEmpty()) {
                shown(top(), true);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Runs the app until the screen on top is of the given type, for at most the given time. */
    public <T extends Activity> T runUntil(Class<T> screen, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            run(50);
            if (screen.isInstance(screen())) {
                return screen.cast(screen());
            }
        }
        throw new AssertionError("the app did not reach " + screen.getSimpleName() + ", it shows " + describe());
    }

    /** The activity on top, the one a person sees. */
    public Activity screen() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Answers the last permission request of the screen on top as a person tapping "Allow". */
    public Device allowPermissions() {
        Activity activity = screen();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            int[] results = new int[request.requestedPermissions.length];
            shadowOf(app).grantPermissions(request.requestedPermissions);
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            answer(activity, request, results);
        }
        return this;
    }

    /** Answers the last permission request of the screen on top as a person tapping "Deny" (once). */
    public Device denyPermissions() {
        Activity activity = screen();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_DENIED;
            // Denied without "don't ask again": the app may explain and ask again later.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[i], true);
        }
        answer(activity, request, results);
        return this;
    }

    /**
     * The system's permission screen answers as on Android: its result for the request's intent goes
     * through the activity's own result dispatch, which ends the request in progress and hands the
     * result to the activity (and on to the fragment that asked).
     */
    private void answer(Activity activity, ShadowActivity.PermissionsRequest request, int[] results) {
        followActivities();
        Intent asked = null;
        for (Intent intent : otherApps) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                asked = intent;
            }
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    public void click(int viewId) {
        View view = screen().findViewById(viewId);
        if (view == null) {
            throw new AssertionError("no view " + viewId + " on " + describe());
        }
        if (!view.isEnabled()) {
            // performClick would run the listener anyway; a person's tap does nothing.
            throw new AssertionError("view " + viewId + " is disabled on " + describe());
        }
        view.performClick();
        run(100);
    }

    /** A finger taps the middle of the view, as the screen's window gets the touch, then the app runs a while. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View decor = screen().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(500);
    }

    /** Waits, as a person would, until the view on top is enabled, letting at most the given app time pass. */
    public Device waitUntilEnabled(int viewId, long millis) {
        View view = screen().findViewById(viewId);
        for (long waited = 0; !view.isEnabled() && waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return this;
    }

    public String describe() {
        Activity activity = screen();
        return activity == null ? "nothing" : activity.getClass().getSimpleName() + " " + Screens.visibleTexts(activity.getWindow().getDecorView());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /**
     * The window manager's part: a shown screen's window is visible (its views see
     * View.VISIBLE as their window visibility, and animated drawables run), a covered one's is not.
     */
    private static ActivityController<? extends Activity> shown(ActivityController<? extends Activity> controller, boolean visible) {
        View decor = controller.get().getWindow().getDecorView();
        if (decor.getViewRootImpl() != null && (decor.getWindowVisibility() == View.VISIBLE) != visible) {
            decor.getViewRootImpl().dispatchAppVisibility(visible);
        }
        return controller;
    }

    private void followActivities() {
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy(); // a covered screen is stopped already
            }
        }
        if (!stack.isEmpty() && top().get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
            finished.pause();
            Intent request = forResult.remove(finished.get());
            if (!stack.isEmpty()) {
                top().restart(); // the screen below comes back: onRestart, onStart, its result, onResume
                if (request != null) {
                    ShadowActivity done = shadowOf(finished.get());
                    shadowOf(top().get()).receiveResult(request, done.getResultCode(), done.getResultIntent());
                }
                top().resume();
            }
            finished.stop().destroy();
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null && next.resolveActivity(app.getPackageManager()) == null) {
                otherApps.add(next); // not this app's screen: the permission request, the installer, ...
                continue;
            }
            ShadowActivity.IntentForResult request = stack.isEmpty() ? null : shadowOf(screen()).peekNextStartedActivityForResult();
            if (request != null && request.intent == next) {
                shadowOf(screen()).getNextStartedActivityForResult();
            }
            start(next);
            if (request != null && request.intent == next && request.requestCode >= 0) {
                forResult.put(screen(), next);
            }
        }
    }
}
