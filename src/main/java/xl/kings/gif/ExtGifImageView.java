package xl.kings.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.MultiCallback;

/**
 * Shows a default GIF from GifLoader's shared cache. With a pressed GIF and a GifClickListener, a
 * click shows the pressed GIF for one loop, then returns to the default GIF and tells the
 * listener.
 */
public class ExtGifImageView extends GifImageView {
    private ExtGifDrawable defaultDrawable;
    private ExtGifDrawable pressedDrawable;

    private GifClickListener gifClickListener;

    public ExtGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one GIF, without a pressed GIF.
     *
     * @param defaultGif gif 资源ID, e.g. R.drawable.x
     */
    public void setGif(int defaultGif) {
        setGifs(defaultGif, 0);
    }

    /**
     * 设置默认显示的gif和点击后播放的gif
     *
     * @param defaultGif 默认gif资源ID
     * @param pressedGif 按压gif资源ID; 0 for none
     */
    public void setGifs(int defaultGif, int pressedGif) {
        defaultDrawable = loadGif(defaultGif);
        pressedDrawable = pressedGif == 0 ? null : loadGif(pressedGif);
        showDrawable(defaultDrawable);
    }

    /**
     * Shows a drawable while keeping the shared MultiCallback on both the new and the old drawable.
     */
    private void showDrawable(ExtGifDrawable drawable) {
        Drawable current = getDrawable();
        Drawable.Callback oldCallback = current == null ? null : current.getCallback();
        Drawable.Callback newCallback = drawable == null ? null : drawable.getCallback();
        setImageDrawable(drawable);
        if (current != null && current != drawable && oldCallback instanceof MultiCallback) {
            current.setCallback(oldCallback);
        }
        if (drawable != null && newCallback instanceof MultiCallback) {
            drawable.setCallback(newCallback);
        }
    }

    /**
     * @return the default GIF, or null before setGif/setGifs or when it could not be loaded
     */
    public ExtGifDrawable getDefaultDrawable() {
        return defaultDrawable;
    }

    /**
     * A null listener removes the click handling.
     */
    public void setGifClickListener(GifClickListener listener) {
        gifClickListener = listener;
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pressedDrawable == null) {
                    gifClickListener.onClick(v);
                    gifClickListener.onPressedAnimationCompleted();
                    return;
                }
                playPressed();
                gifClickListener.onClick(v);
            }
        });
    }

    /**
     * The drawables are shared through GifLoader and loop many times, so the pressed one is
     * restarted and its listener removes itself after the first completed loop.
     */
    private void playPressed() {
        final ExtGifDrawable pressed = pressedDrawable;
        showDrawable(pressed);
        pressed.clearAnimationListener();
        pressed.reset();
        pressed.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                pressed.clearAnimationListener();
                showDrawable(defaultDrawable);
                if (gifClickListener != null) {
                    gifClickListener.onPressedAnimationCompleted();
                }
            }
        });
    }

    /**
     * A GIF from GifLoader's cache, with this view added to the GIF's shared MultiCallback so the
     * GIF also redraws here; null when it cannot be loaded.
     */
    private ExtGifDrawable loadGif(int gifRes) {
        GifLoader loader = GifLoader.getInstance(getContext());
        ExtGifDrawable drawable = loader.getGif(gifRes);
        if (drawable != null) {
            MultiCallback callback = loader.getCallback(gifRes);
            callback.addView(this);
            drawable.setCallback(callback);
        }
        return drawable;
    }

    /**
     * 点击事件监听
     */
    public interface GifClickListener {
        /**
         * Called on a click, after the pressed GIF has been put in place.
         */
        void onClick(View v);

        /**
         * Called when the pressed GIF has played once (at once when there is no pressed GIF).
         */
        void onPressedAnimationCompleted();
    }
}
