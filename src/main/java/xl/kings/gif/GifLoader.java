/*
 * A process-wide loader that builds ExtGifDrawables from resource ids or file paths and keeps one
 * MultiCallback per id or path. Everything it caches lives in static fields created once by
 * initCaches, so every caller gets the same drawable and callback objects for the same key. Views
 * sharing a drawable register with its MultiCallback so each of them is redrawn. The caches and
 * callback maps are not synchronized; only getInstance is.
 */
package xl.kings.gif;

import android.content.Context;
import android.support.v4.util.LruCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.MultiCallback;

public class GifLoader {
    private static GifLoader loader;
    /**
     * LruCache counts entries unless sizeOf is overridden, so this caps each cache at 10,485,760
     * entries, not bytes.
     */
    private static int mMemCacheMaxSize = 10 * 1024 * 1024;////最大内存容量
    private static LruCache<Integer, ExtGifDrawable> mMemLruCache;////图片缓存LRU
    private static LruCache<String, ExtGifDrawable> mPathMemLruCache;////图片缓存LRU
    /**
     * HashMaps, never evicted; a callback stays for the process lifetime once created.
     */
    private static Map<Integer, MultiCallback> multiCallbacks;
    private static Map<String, MultiCallback> multiPathCallbacks;
    /**
     * Set by the first initCaches so later loaders cannot replace the shared maps.
     */
    private static boolean mCacheInit = false;
    private Context context;
    private File file;
    private InputStream sourceIs;
    private BufferedInputStream bis;

    private GifLoader(Context context) {
        initCaches(context);
    }

    /**
     * Synchronized so concurrent first calls build only one loader; the application context of the
     * first call is kept and later contexts are ignored.
     */
    public static synchronized GifLoader getInstance(Context context) {
        if (loader == null) {
            loader = new GifLoader(context);
        }
        return loader;
    }


    /**
     * 获取gif drawable
     *
     * @param path 文件路径
     * @return gif drawable
     */
    public ExtGifDrawable getGif(String path) {
        // Cache hit returns the same shared drawable instance handed to earlier callers.
        ExtGifDrawable gifDrawable = mPathMemLruCache.get(path);////默认为null
        if (null == gifDrawable) {
            // Cleared so the catch block closes only a stream opened by this call.
            sourceIs = null;
            try {
                file = new File(path);
                sourceIs = new FileInputStream(file);
                // 1 MiB read buffer.
                bis = new BufferedInputStream(sourceIs, 1024 * 1024);
                gifDrawable = new ExtGifDrawable(bis);
                // Only successfully decoded drawables are cached; a failing path is retried on
                // every call and returns null.
                mPathMemLruCache.put(path, gifDrawable);////放入缓存中
            } catch (Exception e) {
                e.printStackTrace();
                if (sourceIs != null) {
                    try {
                        sourceIs.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return gifDrawable;
    }

    /**
     * 获取指定context（通常为Activity）的gif drawable时，建议使用getGif(Context context,int recId)方法，而不用此方法。
     *
     * @param recId 资源ID
     * @return gif drawable
     */
    public ExtGifDrawable getGif(int recId) {
        // Uses the application context stored on first construction, not the caller's.
        ExtGifDrawable gifDrawable = mMemLruCache.get(recId);////默认为null
        if (null == gifDrawable) {
            try {
                gifDrawable = new ExtGifDrawable(context.getResources(), recId);
                // A failed decode is logged and returns null without caching, so the next call
                // tries again.
                mMemLruCache.put(recId, gifDrawable);////放入缓存中
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gifDrawable;
    }


    /***
     * 根据每个context不同而获取不同的gif drawable，不使用缓存
     * @param context 上下文
     * @param recId 资源ID例如R.raw.gif1
     * @return GifDrawable
     */
    public ExtGifDrawable getGif(Context context, int recId) {
        // Builds a new drawable on every call and caches nothing, so it is never shared with other
        // callers.
        ExtGifDrawable gifDrawable = null;
        try {
            gifDrawable = new ExtGifDrawable(context.getResources(), recId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gifDrawable;
    }


    /**
     * 获取gifView的callback
     *
     * @param recId 资源ID
     * @return callback
     */
    public MultiCallback getCallback(int recId) {
        // The same id always maps to the same MultiCallback, which is how several views share
        // redraws of one cached drawable.
        MultiCallback multiCallback = multiCallbacks.get(recId);
        if (null == multiCallback) {
            try {
                multiCallback = new MultiCallback();
                multiCallbacks.put(recId, multiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return multiCallback;
    }

    /**
     * 获取gifView的callback
     *
     * @param resPath 资源路径
     * @return callback
     */
    public MultiCallback getCallback(String resPath) {
        // Path-keyed twin of getCallback(int), kept in its own map so a path and an id never
        // collide.
        MultiCallback multiCallback = multiPathCallbacks.get(resPath);
        if (null == multiCallback) {
            try {
                multiCallback = new MultiCallback();
                multiPathCallbacks.put(resPath, multiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return multiCallback;
    }

    private void initCaches(Context context) {
        if (!mCacheInit) {
            mMemLruCache = new LruCache<Integer, ExtGifDrawable>(mMemCacheMaxSize);
            multiCallbacks = new HashMap<>();
            mPathMemLruCache = new LruCache<String, ExtGifDrawable>(mMemCacheMaxSize);
            multiPathCallbacks = new HashMap<>();
            mCacheInit = true;
            // Assigned only inside the guard, so a loader built after the flag is set would keep a
            // null context.
            this.context = context.getApplicationContext();
        }
    }
}
