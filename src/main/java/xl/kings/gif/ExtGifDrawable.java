/*
 * A GifDrawable that starts at normal speed with a fixed loop count and keeps its own queue of the
 * listeners added through it, so clearAnimationListener can later remove them all in one call.
 */
package xl.kings.gif;

import android.content.res.Resources;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class ExtGifDrawable extends GifDrawable {
    /**
     * Loop count passed to setLoopCount by both constructors.
     */
    public static final int loops = 65535;
    /**
     * Listeners added here, so clearAnimationListener can remove them (GifDrawable's own list is
     * package-private).
     */
    private final Queue<AnimationListener> addedListeners = new ConcurrentLinkedQueue<>();

    /**
     * Decodes the raw or drawable resource id through the given Resources; loading errors
     * propagate to the caller.
     */
    public ExtGifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, id);
        setSpeed(1.0f);
        setLoopCount(loops);
    }

    /**
     * Decodes from the buffered stream.
     */
    public ExtGifDrawable(BufferedInputStream bis) throws Resources.NotFoundException, IOException {
        super(bis);
        setSpeed(1.0f);
        setLoopCount(loops);
    }

    @Override
    public void addAnimationListener(AnimationListener listener) {
        // Recorded after the parent registers it, so the queue holds only listeners that went
        // through this method; listeners removed through removeAnimationListener stay queued.
        super.addAnimationListener(listener);
        addedListeners.add(listener);
    }

    /**
     * Removes every animation listener added to this drawable.
     */
    public void clearAnimationListener() {
        AnimationListener listener;
        // poll empties the queue while removing, so a second call right after finds nothing to
        // remove.
        while ((listener = addedListeners.poll()) != null) {
            removeAnimationListener(listener);
        }
    }
}
