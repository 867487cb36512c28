/*
 * Derives layout sizes and scale factors from the display metrics, which the constructor reads
 * once from the activity's default display. The page-fitting methods compare the screen against a
 * 747 by 1046 page. Their usable height is screen height minus the status bar minus 22% of the
 * screen width. getInitialScale fits a 720 by 1280 web layout instead. Margins and text sizes are
 * fractions of the screen width, and the HTML font size scales with the screen diagonal relative
 * to a reference diagonal.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public class XyFunnydubResolutionUtil {

    private DisplayMetrics dm;
    private float widthInches;
    private Activity context;
    /**
     * Reference web layout size in pixels, read only by getInitialScale.
     */
    private final int webWidth = 720;
    private final int webHeight = 1280;
    /**
     * Reference page size used by ifWidthScaleMIn and getMinScale; getPageWidthByHeightScale uses
     * their ratio, since 747 / 1046 ≈ 0.7141491.
     */
    private final int pageWidth = 747;
    private final int pageHeight = 1046;

    /**
     * Reference diagonal in inches; adaptHtmlCodeString divides Screen_size by it, so a screen
     * with exactly this diagonal gets a font size of 2em.
     */
    public double standardScreen_size = 9.180958555619343;
    public double Screen_size = 0;

    public XyFunnydubResolutionUtil(Activity context) {
        this.context = context;
        dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // widthPixels and densityDpi are both ints, so this is whole-number division: 1080 px at
        // 480 dpi gives 2, not 2.25.
        widthInches = dm.widthPixels / dm.densityDpi;

        // Diagonal in inches; Math.sqrt returns a double, so this division keeps its fraction:
        // 1080 by 1920 at 480 dpi gives sqrt(4852800) / 480 ≈ 4.59.
        Screen_size = Math.sqrt(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels)
                / dm.densityDpi;
    }

    public DisplayMetrics getDm() {
        return dm;
    }

    /**
     * 获取每行可以显示多少个
     *
     * @return
     */
    public int numEachRow() {
        // Allows one item per 1.2 inches of width, truncated and never below 3: widthInches 4
        // gives 3, and 6 gives 5.
        int num = (int) (widthInches / 1.2f);
        if (num < 3) {
            num = 3;
        }
        return num;
    }


    public float getTextSize(float pxScale) {

        // Takes a fraction of the screen width in pixels and multiplies by 160/dpi to express it
        // in density-independent units: 1080 × 0.04 × (160 / 480) = 14.4.
        return (dm.widthPixels * pxScale * (160.0f/dm.densityDpi));
    }

    public float getTextSizePx(float pxScale) {
        return dm.widthPixels * pxScale;
    }

    /**
     * 获取手机的状态栏高度
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen; an id of 0 means it was not found, so
        // the result stays 0.
        int resourceId = context.getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 当前缩放比是否是按照页面宽度缩放  true--按照页面宽度缩放  false--按照页面高度缩放
     *
     * @return true 最终缩放比是按照页面宽度缩放  false 最终缩放比是按照页面高度缩放
     */
    public boolean ifWidthScaleMIn() {
        float widthScale = dm.widthPixels / (float) pageWidth;
        // Usable height excludes the status bar and a band equal to 22% of the screen width;
        // returns true when fitting by width gives the smaller or equal scale.
        float heightScale = (dm.heightPixels - getStatusBarHeight() - dm.widthPixels * 0.22f) / (float) pageHeight;
        return widthScale <= heightScale;
    }

    /**
     * 当页面高度按照缩放Scale缩放后，对应的页面宽度
     *
     * @return
     */
    public int getPageWidthByHeightScale() {
        // Width of the page when it is fitted to the usable height, using the page's
        // width-to-height ratio.
        float pageWidth = (dm.heightPixels -getStatusBarHeight() - dm.widthPixels * 0.22f) * 0.7141491f;
        return (int) pageWidth;
    }

    /**
     * 获取页面内容距离顶部边距
     *
     * @return
     */
    public int getPageTopMargin() {
        float topMargin = dm.widthPixels * 0.12f;
        return (int) topMargin;
    }

    /**
     * 获取页面内容距离底部边距
     *
     * @return
     */
    public int getPageBottomMargin() {
        float bottomMargin = dm.widthPixels * 0.10f;
        return (int) bottomMargin;
    }


    /**
     * 获取上边距
     *
     * @return
     */
    public int getTopMargin(float percent) {
        // These margins are fractions of the screen width, not the height, like the fixed 12% and
        // 10% above.
        float topMargin = dm.widthPixels * percent;
        return (int) topMargin;
    }

    /**
     * 获取下边距
     *
     * @return
     */
    public int getBottomMargin(float percent) {
        float bottomMargin = dm.widthPixels * percent;
        return (int) bottomMargin;
    }

    public float getMinScale() {
        float widthScale = dm.widthPixels / (float) pageWidth;
        float heightScale = (dm.heightPixels - getStatusBarHeight() - dm.widthPixels * 0.22f) / (float) pageHeight;
        Log.e("dm.widthPixels", dm.widthPixels + "");
        Log.e("dm.heightPixels", dm.heightPixels + "");
        Log.e("getStatusBarHeight()", getStatusBarHeight() + "");
        Log.e("widthScale", widthScale + "");
        Log.e("heightScale", heightScale + "");
        // Takes the smaller scale so the whole page fits; this is the same comparison as
        // ifWidthScaleMIn.
        float minScale = widthScale < heightScale ? widthScale : heightScale;
        return minScale;
    }

    public int getInitialScale() {
        float widthScale = dm.widthPixels / (float) webWidth;
        // Only the status bar is subtracted here. The result is a truncated percentage: 1080 by
        // 1920 with a 72 px status bar gives min(1.5, 1.44375), which becomes 144.
        float heightScale = (dm.heightPixels - getStatusBarHeight()) / (float) webHeight;
        Log.e("dm.widthPixels", dm.widthPixels + "");
        Log.e("dm.heightPixels", dm.heightPixels + "");
        Log.e("getStatusBarHeight()", getStatusBarHeight() + "");
        Log.e("widthScale", widthScale + "");
        Log.e("heightScale", heightScale + "");
        float minScale = widthScale < heightScale ? widthScale : heightScale;

        return (int) (minScale * 100);
    }


    public String adaptHtmlCodeString(String html) {
        // The em size is 2 times the diagonal ratio; a 4.59-inch diagonal gives about 1em.
        float scale = (float) (Screen_size / standardScreen_size);
        String adapt = "<div style=\"font-size:"+2.0f * scale+"em;\">";
        adapt = adapt + html + "</div>";
        return adapt;
    }
}
