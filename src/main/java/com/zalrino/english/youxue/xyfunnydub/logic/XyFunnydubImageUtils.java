package com.zalrino.english.youxue.xyfunnydub.logic;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 趣味配音图片加载
 */
public class XyFunnydubImageUtils {

    /**
     * 加载图片
     *
     * @param uri       路径
     * @param view      view
     * @param reqWidth  控件宽
     * @param reqHeight 控件高
     */
    public static void load(Uri uri, SimpleDraweeView view, int reqWidth, int reqHeight) {
        // ResizeOptions let Fresco decode the image at about reqWidth×reqHeight instead of its
        // full size; the view's old controller is reused.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                                                  .setResizeOptions(new ResizeOptions(reqWidth, reqHeight))
                                                  .setProgressiveRenderingEnabled(true)
                                                  .setAutoRotateEnabled(true)
                                                  .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }
}
