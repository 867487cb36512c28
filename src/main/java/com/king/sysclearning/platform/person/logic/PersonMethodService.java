/*
 * Shows the signed-in user's avatar in a Fresco SimpleDraweeView and validates nicknames. The
 * avatar methods choose among three images: an empty placeholder when there is no user ID, a
 * default placeholder when there is no image URL, and otherwise a network image fetched by load at
 * 200×200. Each writes the URI it shows into the view's tag. A network load is skipped when the
 * tag already holds the same URL, so binding the same avatar again does not restart the request.
 */
package com.king.sysclearning.platform.person.logic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonMethodService {


    /**
     * 功能说明：设置个人用户头像
     * <br/>==========================<br/>
     *
     * @param headView
     */
    public static void setUserImage(Context mContext, String url, SimpleDraweeView headView) {
        // A missing user ID wins over any URL passed in: the empty placeholder is shown even when
        // url is set.
        String userid = PersonModuleService.getInstance().iUser().getUserID();

        if (TextUtils.isEmpty(userid)) {
            setEmptyImage(mContext, headView);
            return;
        }
        if (headView != null) {
            if (TextUtils.isEmpty(url)) {
                setDefaultImage(mContext, headView);
            } else {
                String tag = null;
                // The tag is cast to String, so nothing else may store a non-String tag on this
                // view. Example: binding URL "A" twice loads it once, because the second call
                // finds tag "A". A placeholder tag never equals a network URL, so a later real URL
                // still loads.
                if (headView.getTag() != null) {
                    tag = (String) headView.getTag();
                }
                if (url != null && !url.equals("")&& !url.equals(tag)) {
                    load(Uri.parse(url), headView, 200, 200);
                    headView.setTag(url);
                }

            }

        }
    }

    /**
     * 功能说明：设置个人用户头像
     * <br/>==========================<br/>
     *
     * @param headView
     */
    public static void setUserImage(Context mContext, SimpleDraweeView headView) {
        String userid = PersonModuleService.getInstance().iUser().getUserID();

        if (TextUtils.isEmpty(userid)) {
            setEmptyImage(mContext, headView);
            return;
        }
        if (headView != null) {
            // Same flow as the other overload, except that the URL comes from the stored user
            // entity instead of a parameter.
            String imageUrl = PersonModuleService.getInstance().iUser().getUserImage();
            if (TextUtils.isEmpty(imageUrl))
                setDefaultImage(mContext, headView);
            else {
                String tag = null;
                if (headView.getTag() != null) {
                    tag = (String) headView.getTag();
                }
                if (imageUrl != null && !imageUrl.equals("")&& !imageUrl.equals(tag)) {
                    load(Uri.parse(imageUrl), headView, 200, 200);
                    headView.setTag(imageUrl);
                }
            }
        }

    }


    /**
     * 功能说明：设置为空图片
     * <br/>==========================<br/>
     *
     * @param headView
     */
    public static void setEmptyImage(Context mContext, SimpleDraweeView headView) {
        if (headView != null) {
            String uri4 = "res:///2131230981";
            Uri uri3 = Uri.parse(uri4);

            headView.setImageURI(uri3);
            // The resource URI is stored as the tag as well, so a later network URL always differs
            // from it and gets loaded.
            headView.setTag(uri4);
        }

    }

    public static void setDefaultImage(Context mContext, SimpleDraweeView headView) {
        if (headView != null) {
            String uri4 = "res:///2131230974";
            Uri uri3 = Uri.parse(uri4);

            headView.setImageURI(uri3);
            headView.setTag(uri4);
        }
    }

    public static void load(Uri uri, SimpleDraweeView draweeView, int x, int y) {

        // The image is decoded down to about x by y pixels rather than at full size. Progressive
        // rendering and EXIF-based auto-rotation are both enabled.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(x, y))//加载图片到固定大小
                .setProgressiveRenderingEnabled(true)
                .setAutoRotateEnabled(true)
                .build();
        // The view's current controller is passed as the old controller so Fresco can reuse it
        // rather than build a new one. draweeView must not be null, since it is dereferenced right
        // away.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)

                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);

    }

    /**
     * Accepts one or more characters drawn from CJK ideographs U+4E00–U+9FA5, ASCII letters and
     * digits. For example, "Tom99" and "小明" pass, while "a b", "a_b" and "" fail. nickName must
     * not be null, because Pattern.matcher rejects null.
     */
    public static boolean isRegNickname(String nickName) {

        //判断是否只含数字、字母、汉字
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");

        Matcher matcher = pattern.matcher(nickName);
        return matcher.matches();
    }
}
