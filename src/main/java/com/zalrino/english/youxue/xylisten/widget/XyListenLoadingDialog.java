package com.zalrino.english.youxue.xylisten.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrino.english.R;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.MultiCallback;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.GifLoader;

/**
 * Non-cancelable, transparent-styled dialog whose content is an animated loading GIF. The drawable
 * and its MultiCallback come from GifLoader for the same resource, the image view is registered on
 * the callback, and the callback is set on the drawable so frame updates redraw this view.
 */
public class XyListenLoadingDialog extends Dialog {

    public XyListenLoadingDialog(Context context) {
        super(context, R.style.xylisten_Transparent);

        View loading = LayoutInflater.from(context).inflate(R.layout.xylisten_dialog_new_loading, null);
        GifImageView imageView = (GifImageView) loading.findViewById(R.id.sdv_loading_anim);
        MultiCallback callback = GifLoader.getInstance(getContext()).getCallback(R.drawable.xylisten_anim_dialog_loading);
        ExtGifDrawable drawable = GifLoader.getInstance(getContext()).getGif(R.drawable.xylisten_anim_dialog_loading);
        imageView.setImageDrawable(drawable);
        callback.addView(imageView);
        drawable.setCallback(callback);
        setContentView(loading);

        // Back-key cancel is disabled, so the dialog stays until code dismisses it.
        setCancelable(false);
    }
}
