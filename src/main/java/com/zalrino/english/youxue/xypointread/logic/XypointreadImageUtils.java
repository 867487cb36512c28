/*
 * Loads point-read images through Fresco and prepares the zoom for a point-read button. setCropImg
 * clamps the button's corner to non-negative values and picks a zoom multiple that keeps the
 * zoomed box within the standard size in imgWidth and imgHeight. It then has setZoomInConfig work
 * out offsets that pull the box back inside, loads the cropped region into the view, and marks the
 * config as calculated. The standard size and the preferred multiple are static and shared by
 * every caller, so setStandard has to run before cropping for its sizes to apply.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadDialogButtonConfig;

public class XypointreadImageUtils {
    public static int imgWidth = 747;
    public static int imgHeight = 1046;
    /**
     * Preferred zoom factor, used whenever the zoomed box still fits the standard size.
     */
    public static float mulriple = 1.5F;

    /**
     * 设置标准尺寸
     *
     * @param xImgWidth  宽
     * @param xImgHeight 高
     */
    public static void setStandard(int xImgWidth, int xImgHeight) {
        XypointreadImageUtils.imgWidth = xImgWidth;
        XypointreadImageUtils.imgHeight = xImgHeight;
    }

    /**
     * 加载图片
     *
     * @param uri      路径
     * @param view    view
     * @param reqWidth  控件宽
     * @param reqHeight 控件高
     */
    public static void load(Uri uri, SimpleDraweeView view, int reqWidth, int reqHeight) {
        // ResizeOptions lets Fresco decode at about the view's size, not full resolution; passing
        // the old controller lets Fresco reuse it.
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


    public static void getCutedPic(SimpleDraweeView draweeView, String path, final int cutWidth, final int cutHeight, final int startX, final int startY) {
        Postprocessor processor = new BasePostprocessor() {

            @Override
            public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                // Copies the cutWidth by cutHeight block starting at (startX, startY) pixel by
                // pixel; the source must reach startX + cutWidth and startY + cutHeight, or
                // getPixel throws IllegalArgumentException.
                CloseableReference<Bitmap> bitmapReference = bitmapFactory.createBitmap(cutWidth, cutHeight);
                try {
                    Bitmap destBitmap = bitmapReference.get();

                    for (int source_x = 0; source_x < cutWidth; source_x++) {
                        for (int source_y = 0; source_y < cutHeight; source_y++) {
                            destBitmap.setPixel(source_x, source_y, sourceBitmap.getPixel(startX + source_x, startY + source_y));
                        }
                    }

                    // cloneOrNull hands back a second reference and the finally block closes the
                    // first, so only the returned reference keeps the bitmap alive.
                    return CloseableReference.cloneOrNull(bitmapReference);
                } finally {
                    CloseableReference.closeSafely(bitmapReference);
                }
            }

        };

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse("file://" + path)).setPostprocessor(processor)
                .build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController()).setTapToRetryEnabled(true)
                .build();

        draweeView.setController(controller);
    }

    /**
     * 设置裁剪图片
     *
     * @param view 裁剪的view
     * @param path  裁剪文件路径
     * @param xypointreadDialogButtonConfig 有声点读按钮配置
     */
    public static void setCropImg(SimpleDraweeView view, String path, XypointreadDialogButtonConfig xypointreadDialogButtonConfig) {
        float width = 0l;
        float height = 0l;

        //获取配置信息
        if (xypointreadDialogButtonConfig.isCalculate()) {
            return;
        } else {
            if (xypointreadDialogButtonConfig.getcX() < 0) {
                xypointreadDialogButtonConfig.setcX(0);
            }
            if (xypointreadDialogButtonConfig.getcY() < 0) {
                xypointreadDialogButtonConfig.setcY(0);
            }
            width = xypointreadDialogButtonConfig.getWidth() * mulriple;
            height = xypointreadDialogButtonConfig.getHeight() * mulriple;
        }
        float tempWidth = mulriple;
        float tempHeight = mulriple;

        // Exactly one of the four cases matches. For example, a 600 by 400 box at 1.5 becomes 900
        // by 600; only the width exceeds 747, so the multiple becomes 747 / 600, about 1.245, and
        // the zoomed width is exactly 747. When both sides exceed, the smaller ratio is taken so
        // that both fit.
        if (width > imgWidth && height > imgHeight) {
            // 宽、高都大于裁剪宽高
            tempWidth = imgWidth / xypointreadDialogButtonConfig.getWidth();
            tempHeight = imgHeight / xypointreadDialogButtonConfig.getHeight();
            xypointreadDialogButtonConfig.setMulriple(tempWidth < tempHeight ? tempWidth : tempHeight);
        }
        if (width > imgWidth && height <= imgHeight) {
            tempWidth = imgWidth / xypointreadDialogButtonConfig.getWidth();
            xypointreadDialogButtonConfig.setMulriple(tempWidth);
        }
        if (width <= imgWidth && height > imgHeight) {
            tempHeight = imgHeight / xypointreadDialogButtonConfig.getHeight();
            xypointreadDialogButtonConfig.setMulriple(tempHeight);
        }
        if (width <= imgWidth && height <= imgHeight) {
            xypointreadDialogButtonConfig.setMulriple(mulriple);
        }

        setZoomInConfig(xypointreadDialogButtonConfig);

        // The crop uses the unzoomed box, and the int casts drop the fractional part of each size
        // and corner.
        getCutedPic(view, path, (int) xypointreadDialogButtonConfig.getWidth(), (int) xypointreadDialogButtonConfig.getHeight(),
                (int) xypointreadDialogButtonConfig.getcX(), (int) xypointreadDialogButtonConfig.getcY());

        xypointreadDialogButtonConfig.setCalculate(true);

    }


    /**
     * 设置动画偏移
     * @param config 有声点读按钮配置
     */
    private static void setZoomInConfig(XypointreadDialogButtonConfig config) {

        // The box scales about its centre, so its zoomed left edge is cX minus half the growth: cX
        // 10, width 100 and multiple 1.5 give 10 - 25 = -15, so offsetX becomes 15 and pushes it
        // back to 0.
        float movedWidth = config.getcX() + (1 - config.getMulriple()) * config.getWidth() / 2;// 左移 偏移
        float movedHeight = config.getcY() + (1 - config.getMulriple()) * config.getHeight() / 2;// 上移 偏移
        float endWidth = config.getWidth() * config.getMulriple();
        float endHeight = config.getHeight() * config.getMulriple();

        if (movedWidth < 0) {
            config.setOffsetX(-movedWidth);
        } else if ((movedWidth + endWidth) > imgWidth) {
            config.setOffsetX(imgWidth - (movedWidth + endWidth));
        }

        if (movedHeight < 0) {
            config.setOffsetY(-movedHeight);
        } else if ((movedHeight + endHeight) > imgHeight) {
            config.setOffsetY(imgHeight - (movedHeight + endHeight));
        }

    }


}
