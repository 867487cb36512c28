/*
 * Static helpers for the dub screens. They format a score to at most one decimal, show the current
 * user's avatar in a SimpleDraweeView, and build share text whose wording depends on the score
 * band. The avatar helpers store the URI string they show in the view's tag, and setUserImage
 * checks that tag to avoid reloading the same image.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.cylafen.kinsun.core.CylafenCoreUser;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class XyFunnydubUtils {

    public static String doubleDecimal(double s, int digit) {
        try {
            // The pattern ###.# with RoundingMode.DOWN truncates to one decimal and drops a
            // trailing zero: 89.96 gives 89.9, and 90.0 gives 90. Any exception returns 0.
            DecimalFormat df = new DecimalFormat("###.#");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(s);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 设置用户头像
     *
     * @param view
     */
    public static void setUserImage(Activity context, SimpleDraweeView view) {

        CylafenCoreUser iUser = XyFunnydubModuleService.getInstance().iUser();
        String userId = iUser.getUserID();
        // A missing user id shows the not-logged-in icon; setEmptyImage handles a null view
        // itself.
        if (TextUtils.isEmpty(userId)) {
            setEmptyImage(context, view);
            return;
        }

        if (view != null) {
            String userImage = iUser.getUserImage();

            // A logged-in user with no avatar URI gets the default head icon.
            if (TextUtils.isEmpty(userImage)) {
                setDefaultImage(context, view);
                return;
            }

            String tag = null;
            if (view.getTag() != null) {
                // Tags set by this class are Strings; a tag of any other type would make this cast
                // throw.
                tag = (String) view.getTag();
            }

            if (userImage == null || userImage.equals("") || userImage.equals(tag)) {

            } else {
                XyFunnydubImageUtils.load(Uri.parse(userImage), view, 200, 200);
                view.setTag(userImage);
            }
        }
    }

    /**
     * 重置头像为空的时候
     *
     * @param context
     * @param view
     */
    public static void setEmptyImage(Activity context, SimpleDraweeView view) {
        if (view != null) {
            String userImage = "res:///" + R.drawable.xyfunnydub_icon_personal_no_login;
            Uri imageUri = Uri.parse(userImage);
            view.setImageURI(imageUri);
            view.setTag(userImage);
        }
    }

    /**
     * 默认头像，用于获取不到头像的
     */
    public static void setDefaultImage(Activity context, SimpleDraweeView view) {
        if (view != null) {
            String userImage = "res:///" + R.drawable.xyfunnydub_icon_head;
            Uri imageUri = Uri.parse(userImage);
            view.setImageURI(imageUri);
            view.setTag(userImage);
        }
    }


    /**
     * 配音分享
     *
     * @param num
     * @param trueName
     * @return
     */
    public static String getDubShareText(String title, String moduleName, String trueName, double num) {
        // A null or empty name becomes empty, so the text never contains the word null.
        if (TextUtils.isEmpty(trueName)) {
            trueName = "";
        }
        String text;
        String stars = "默默一星，", encourage = "累觉不爱";
        // Score bands: 90 and above gives four stars, 80 to below 90 three, 60 to below 80 two,
        // and anything lower one; for example, 85 gets the three-star wording.
        if (num >= 90) {
            stars = "无敌四星，";
            encourage = "所向披靡";
        } else if (num >= 80) {
            stars = "超群三星，";
            encourage = "更进一步";
        } else if (num >= 60) {
            stars = "萌萌二星，";
            encourage = "再接再厉";
        }
        text = "【" + title + "】" + trueName + "在" + moduleName + "获得" + stars + encourage;
        return text;
    }
}
