/*
 * A GifImageView that plays shared, cached GIFs by resource id: either a transition animation that
 * hands over to a default one, or a default one straight away, with a pressed animation on click
 * that returns to the default. Drawables and MultiCallbacks come from GifLoader, so views passing
 * the same ids share them, and the view adds itself to each MultiCallback so redraws of a shared
 * drawable reach it. The view keeps its own listener references so a later setup call can detach
 * what it attached earlier.
 */
package xl.kings.gif;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.MultiCallback;

public class MuiltDrawableGifView extends GifImageView {
    /**
     * Shared with every view that uses the same resource id; null when loading failed.
     */
    private ExtGifDrawable transitionDrawable;
    private ExtGifDrawable defaultDrawable;
    private ExtGifDrawable pressedDrawable;

    /**
     * Per-id callbacks from GifLoader that forward invalidation to every registered view.
     */
    private MultiCallback transitionCallback;
    private MultiCallback defaultCallback;
    private MultiCallback pressedCallback;

    private GifClickListener gifClickListener;
    private GifTransiteCompleteListener completeListener;

    /**
     * Kept so a later call removes only this view's listener from the shared drawable rather than
     * everyone's.
     */
    private AnimationListener transitionListener;
    private AnimationListener pressedListener;

    public MuiltDrawableGifView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 设置过渡动画
     *
     * @param transitionGif ：gif加载动画过渡资源
     * @param defaultGif    ：gif加载完毕后恢复动画
     * @param pressedGif    ：按压gif
     */
    public void setGifs(int transitionGif, int defaultGif, int pressedGif) {
        try {

            // getGif logs loading failures and returns null, so the catch below is reached only by
            // exceptions escaping elsewhere.
            transitionDrawable = GifLoader.getInstance(getContext()).getGif(transitionGif);
            defaultDrawable = GifLoader.getInstance(getContext()).getGif(defaultGif);
            pressedDrawable = GifLoader.getInstance(getContext()).getGif(pressedGif);

            transitionCallback = GifLoader.getInstance(getContext()).getCallback(transitionGif);
            defaultCallback = GifLoader.getInstance(getContext()).getCallback(defaultGif);
            pressedCallback = GifLoader.getInstance(getContext()).getCallback(pressedGif);

            // With no transition drawable nothing else is set up, not even the default drawable or
            // click handling.
            if (null != transitionDrawable) {
                /**
                 * 先显示过渡图片
                 */
                setImageDrawable(transitionDrawable);

                // The drawable is shared, so only the listener left by an earlier call in this
                // view is removed before adding this one.
                transitionDrawable.removeAnimationListener(transitionListener);
                // When the transition completes, the default image is shown, the completion
                // listener is told, and only then does clicking work.
                transitionListener = new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (null != defaultDrawable) {
                            setImageDrawable(defaultDrawable);
                        }

                        if (null != completeListener) {
                            completeListener.onGifTransiteComplete();
                        }


                        setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != pressedDrawable) {
                                    setImageDrawable(pressedDrawable);
                                }
                                //按压图片播放完毕后恢复默认图片
                                pressedDrawable.clearAnimationListener();
                                // Clears every queued listener on the shared pressed drawable,
                                // including ones other views added, so each click leaves just one
                                // return-to-default listener.
                                pressedDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationCompleted(int loopNumber) {
                                        if (null != defaultDrawable) {
                                            setImageDrawable(defaultDrawable);
                                        }

                                    }
                                });


                            }
                        });
                    }
                };
                transitionDrawable.addAnimationListener(transitionListener);

                /*过渡图片回调*/
                transitionCallback.addView(this);
                // setImageDrawable pointed the drawable's callback at this view; replacing it with
                // the shared MultiCallback afterwards lets every registered view redraw, so this
                // order matters.
                transitionDrawable.setCallback(transitionCallback);

                /*默认图片回调*/
                if (null != defaultDrawable) {
                    defaultCallback.addView(this);
                    // Registered even though the default image is not shown yet, so it animates in
                    // place once swapped in.
                    defaultDrawable.setCallback(defaultCallback);
                }

                /*按压图片回调*/
                if (null != pressedDrawable) {
                    pressedCallback.addView(this);
                    // Same registration for the pressed drawable, used only after a click.
                    pressedDrawable.setCallback(pressedCallback);
                }

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击事件回调函数
     * @param gifClickListener
     */
    public void setGifClickListener(GifClickListener gifClickListener) {
        // Called only by the click handler set in setDefaultGif; the one in setGifs never calls
        // it.
        this.gifClickListener = gifClickListener;
    }

    public void setCompleteListener(GifTransiteCompleteListener completeListener) {
        // Fired from the transition listener after the default image has been set.
        this.completeListener = completeListener;
    }

    /**
     * 设置默认显示一个动画，并伴随点击之后会触发的动画
     * @param defaultGif
     * @param pressedGif
     */
    public void setDefaultGif(int defaultGif, int pressedGif) {
        // Unlike setGifs there is no transition: the default shows at once and clicks work
        // immediately.
        try {

            defaultDrawable = GifLoader.getInstance(getContext()).getGif(defaultGif);
            pressedDrawable = GifLoader.getInstance(getContext()).getGif(pressedGif);

            defaultCallback = GifLoader.getInstance(getContext()).getCallback(defaultGif);
            pressedCallback = GifLoader.getInstance(getContext()).getCallback(pressedGif);

            if (null != defaultDrawable) {
                /**
                 * 设置默认显示的图片
                 */
                setImageDrawable(defaultDrawable);

                // Removes every listener queued on the shared default drawable, including any
                // other views added through it.
                defaultDrawable.clearAnimationListener();
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != pressedDrawable) {
                            setImageDrawable(pressedDrawable);
                        }
                        //按压图片播放完毕后恢复默认图片
                        pressedDrawable.removeAnimationListener(pressedListener);
                        // The previous listener of this view is removed first, so repeated clicks
                        // replace rather than stack listeners.
                        pressedListener = new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int loopNumber) {
                                if (null != defaultDrawable) {
                                    setImageDrawable(defaultDrawable);
                                }
                            }
                        };
                        pressedDrawable.addAnimationListener(pressedListener);

                        if (null != gifClickListener) {
                            // Runs after the pressed animation starts, once per click.
                            gifClickListener.onGifClick(v);
                        }

                    }
                });

                /*默认图片回调*/
                defaultCallback.addView(this);
                // As in setGifs, the shared callback replaces the view set by setImageDrawable.
                defaultDrawable.setCallback(defaultCallback);

                /*按压图片回调*/
                pressedCallback.addView(this);
                // Registered here too, so the pressed drawable redraws this view when it is
                // swapped in on click.
                pressedDrawable.setCallback(pressedCallback);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件监听
     */
    public interface GifClickListener {
        /**
         * Receives the clicked view.
         */
        void onGifClick(View view);
    }

    /**
     * 动画过渡完毕后调用
     */
    public interface GifTransiteCompleteListener {
        /**
         * Called once each time the transition listener runs, right after the default image is
         * shown.
         */
        void onGifTransiteComplete();
    }


}
