package xl.kings.gif;

import android.content.res.Resources;

import java.io.BufferedInputStream;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class ExtGifDrawable extends GifDrawable {
    /**
     * Both constructors apply normal speed and this loop count, so every drawable built here plays
     * the same way.
     */
    public static final int loops = 65535;
    public ExtGifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, id);
        setSpeed(1.0f);
        setLoopCount(loops);
    }

    public ExtGifDrawable(BufferedInputStream bis) throws Resources.NotFoundException, IOException {
        super(bis);
        setSpeed(1.0f);
        setLoopCount(loops);
    }

}
