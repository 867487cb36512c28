/*
 * Static helpers that color or clear an activity's status bar and push a chosen view below it. On
 * API 21 and later they set window flags and the status bar color directly. On API 19 and 20 they
 * use the translucent flag together with one reusable colored view, identified by a fixed id, at
 * the top of the decor view. setRootView then tells the content's direct children whether to leave
 * room for the bar.
 */
package com.cylafen.kinsun.ui.core.bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cylafen.zalrino.ui.core.R;

/**
 * 状态栏工具：给 Activity 的状态栏着色、设为透明，或让图片背景延伸到状态栏下面。
 * API 21 起直接设置 window 的状态栏颜色；API 19/20 用透明状态栏加一个
 * {@link CylafenCoreStatusBarView} 占位视图来显示颜色；更低版本不做处理。
 */
public class CylafenCoreStatusBarUtil {

    /**
     * 自己添加的状态栏占位视图的 id（只在 API 19/20 上使用）
     */
    private static final int FAKE_STATUS_BAR_VIEW_ID = R.id.core_fake_status_bar;
    /**
     * 被下移过的视图打上这个 tag，避免重复增加上边距
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = R.id.core_status_bar_offset_tag;

    /**
     * 设置状态栏颜色
     *
     * @param activity       需要设置的 activity
     * @param color          状态栏颜色值
     * @param statusBarAlpha 叠加在颜色上的黑色透明度 0 - 255，0 为原色
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        // The black overlay is mixed in up front, so both API paths show the same opaque color.
        int statusColor = calculateStatusColor(color, statusBarAlpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because it would stop setStatusBarColor from taking
            // effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            showFakeStatusBar(activity, statusColor);
            // True makes the content children leave room at the top, so the colored view sits
            // above the content rather than covering it.
            setRootView(activity, true);
        }
    }

    /**
     * 设置状态栏全透明，页面内容延伸到状态栏下面
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A colored view left over from an earlier setColor is hidden, not removed.
            hideFakeStatusBar(activity);
        }
        // This runs on every API level, so content extends under the status bar wherever the
        // window allows it.
        setRootView(activity, false);
    }

    /**
     * 图片背景页：状态栏透明（叠加 statusBarAlpha 的黑色），needOffsetView 下移一个状态栏高度
     *
     * @param activity       需要设置的 activity
     * @param statusBarAlpha 状态栏黑色透明度 0 - 255
     * @param needOffsetView 需要向下偏移的视图，可为 null
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, Color.BLACK, statusBarAlpha, needOffsetView);
    }

    /**
     * 图片背景页：状态栏透明并叠加 color（按 statusBarAlpha 的透明度），needOffsetView 下移一个状态栏高度
     *
     * @param activity       需要设置的 activity
     * @param color          叠加在状态栏上的颜色
     * @param statusBarAlpha 叠加颜色的透明度 0 - 255，0 为全透明
     * @param needOffsetView 需要向下偏移的视图，可为 null
     */
    public static void setTranslucentForImageView(Activity activity, @ColorInt int color, int statusBarAlpha, View needOffsetView) {
        // Below API 19 nothing is changed, and needOffsetView is not offset either.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // The alpha is clamped first: 300 becomes 255 and -10 becomes 0.
        int overlay = Color.argb(clampAlpha(statusBarAlpha), Color.red(color), Color.green(color), Color.blue(color));
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(overlay);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A fully transparent overlay hides the colored view instead of painting it
            // transparent.
            if (Color.alpha(overlay) == 0) {
                hideFakeStatusBar(activity);
            } else {
                showFakeStatusBar(activity, overlay);
            }
        }
        setRootView(activity, false);
        if (needOffsetView != null) {
            Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
            // The tag makes repeated calls on the same view add the status bar height only once;
            // it is never cleared here.
            if (haveSetOffset != null && (Boolean) haveSetOffset) {
                return;
            }
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            // A top margin is used when the layout params support margins; otherwise the same
            // height is added as top padding.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(mlp);
            } else {
                needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                        needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                        needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
            }
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * 获取状态栏高度（像素），系统资源里没有时按 25dp 计算
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimension, and that leads to the
        // fallback below.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 25 dp is 68.75 + 0.5, which
        // gives 69.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 在颜色上叠加 alpha 比例的黑色
     */
    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        // Any alpha of 0 or less returns the color unchanged, including its own alpha channel.
        if (alpha <= 0) {
            return color;
        }
        // Example: color (200, 100, 50) with alpha 51 gives a factor of 0.8 and the result (160,
        // 80, 40).
        float a = 1 - clampAlpha(alpha) / 255f;
        int red = (int) (Color.red(color) * a + 0.5f);
        int green = (int) (Color.green(color) * a + 0.5f);
        int blue = (int) (Color.blue(color) * a + 0.5f);
        // The result is always opaque, so any transparency in the input color is dropped.
        return Color.argb(255, red, green, blue);
    }

    private static int clampAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }

    /**
     * 在 decorView 顶部显示（必要时添加）一个与状态栏等高的着色视图
     */
    private static void showFakeStatusBar(Activity activity, @ColorInt int color) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Looking up the fixed id lets repeated calls reuse a single view instead of stacking new
        // ones.
        View fakeStatusBarView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
        if (fakeStatusBarView == null) {
            fakeStatusBarView = new CylafenCoreStatusBarView(activity);
            fakeStatusBarView.setId(FAKE_STATUS_BAR_VIEW_ID);
            fakeStatusBarView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            // The view is appended after the existing children, so it draws over the top strip of
            // the content.
            decorView.addView(fakeStatusBarView);
        }
        fakeStatusBarView.setVisibility(View.VISIBLE);
        fakeStatusBarView.setBackgroundColor(color);
    }

    private static void hideFakeStatusBar(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View fakeStatusBarView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
        if (fakeStatusBarView != null) {
            fakeStatusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置页面根布局是否为状态栏留出空间
     */
    private static void setRootView(Activity activity, boolean fitSystemWindows) {
        // Without a content container, for example before setContentView, there is nothing to
        // adjust.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childView = parent.getChildAt(i);
            // Only direct children that are ViewGroups change, and their padding clipping follows
            // the same flag.
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fitSystemWindows);
                ((ViewGroup) childView).setClipToPadding(fitSystemWindows);
            }
        }
    }
}
