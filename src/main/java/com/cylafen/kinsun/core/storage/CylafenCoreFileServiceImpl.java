/*
 * Maps each resource source to a local copy and hands back Uris, building a new file service for
 * each request according to the scheme of the origin Uri. The registry map is the only state kept
 * between calls. Loading is delegated to the file services, whose results come back as
 * origin-to-Uri maps. Synchronous variants return whatever Uri each service reports at once,
 * callback variants forward results through deliver or loadInOrder, and every variant with a
 * prefetch list starts the main requests before the prefetch ones.
 */
package com.cylafen.kinsun.core.storage;

import android.content.Context;
import android.net.Uri;

import com.cylafen.kinsun.core.CylafenCoreLifeCycle;
import com.cylafen.kinsun.core.CylafenCorePauseCycle;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 资源文件服务：把资源（http(s)://、file://、asset://、res:///）对应到模块临时目录中的本地副本，
 * 并按资源类型选用 CylafenCoreFileHttpImpl、CylafenCoreFileImpl、CylafenCoreFileAssetImpl 或
 * CylafenCoreFileResImpl 完成加载。
 * <br/>
 * 本地副本位于 getTempDir("CoreSource") 下，文件名为 origin 的 MD5 加上原文件的扩展名。
 * <br/>
 * 带回调的方法：回调实现 {@link CylafenCoreLifeCycle} 且 isOver() 为 true 时不再回调；
 * 批量加载时按顺序逐个加载，回调实现 {@link CylafenCorePauseCycle} 且 isPause(本次结果) 为 true 时，
 * 其余资源不再加载。预加载的资源只在后台加载，不回调。
 */
public class CylafenCoreFileServiceImpl {
    private static final String SOURCE_DIR = "CoreSource";

    private Context context;
    private CylafenCoreStorageSpace storageSpace;
    /**
     * 已注册的资源，以 origin 为 key
     */
    private Map<String, CylafenCoreSource> regeditSources = new ConcurrentHashMap<>();

    public CylafenCoreFileServiceImpl(Context context, CylafenCoreStorageSpace storageSpace) {
        this.context = context;
        this.storageSpace = storageSpace;
    }

    // -------------------
    // 资源注册
    // -------------------

    public boolean hasRegeditCoreSource(String origin) {
        // ConcurrentHashMap rejects null keys, hence the null checks here and in
        // getRegeditCoreSource.
        return origin != null && regeditSources.containsKey(origin);
    }

    public CylafenCoreSource getRegeditCoreSource(String origin) {
        return origin == null ? null : regeditSources.get(origin);
    }

    /**
     * 注册资源；同一 origin 已注册时返回已注册的资源
     */
    public CylafenCoreSource exitWrapperRegeditSource(CylafenCoreSource source) {
        // A source whose origin is already present is not stored. The caller should continue with
        // the returned instance, not the one passed in.
        CylafenCoreSource exist = regeditSources.get(source.getOrigin());
        if (exist != null) {
            return exist;
        }
        regeditSources.put(source.getOrigin(), source);
        return source;
    }

    // -------------------
    // 单个资源
    // -------------------

    /**
     * 本地副本存在时返回其 Uri，否则在后台开始加载并返回原始 Uri
     */
    public Uri getSourceUri(CylafenCoreSource source) {
        return createFileService(source).getPossiableFileUri();
    }

    /**
     * 加载完成（或失败）后在主线程回调 {origin: Uri}
     */
    public void getSourceUri(CylafenCoreSource source, final CylafenCoreSourceOnNext onNext) {
        createFileService(source).getFileDownloaderFinishNext(new CylafenCoreSourceOnNext() {
            @Override
            public void onNext(Map<String, Uri> map) {
                deliver(onNext, map);
            }
        });
    }

    // -------------------
    // 批量资源
    // -------------------

    public Map<String, Uri> getSourceUri(List<CylafenCoreSource> sources) {
        // LinkedHashMap keeps the list's order. Sources that share an origin keep one entry,
        // placed at its first position, holding the last source's Uri.
        Map<String, Uri> map = new LinkedHashMap<>();
        for (CylafenCoreSource source : sources) {
            map.put(source.getOrigin(), getSourceUri(source));
        }
        return map;
    }

    public void getSourceUri(List<CylafenCoreSource> sources, CylafenCoreSourceOnNext onNext) {
        // The list is copied because the chain reads it again from later callbacks, so changes the
        // caller makes afterwards do not affect which sources load.
        loadInOrder(new ArrayList<>(sources), 0, onNext);
    }

    public Map<String, Uri> getSourceUri(List<CylafenCoreSource> prefetchingSources, List<CylafenCoreSource> sources) {
        Map<String, Uri> map = getSourceUri(sources);
        // Prefetch starts only after every main source has been requested, which gives the main
        // sources the earlier start.
        prefetch(prefetchingSources);
        return map;
    }

    public void getSourceUri(List<CylafenCoreSource> prefetchingSources, List<CylafenCoreSource> sources, CylafenCoreSourceOnNext onNext) {
        getSourceUri(sources, onNext);
        prefetch(prefetchingSources);
    }

    // -------------------
    // 资源加预加载
    // -------------------

    public Uri getPrefetchingUri(CylafenCoreSource source, List<CylafenCoreSource> prefetchingSources) {
        Uri uri = getSourceUri(source);
        prefetch(prefetchingSources);
        return uri;
    }

    public void getPrefetchingUri(CylafenCoreSource source, List<CylafenCoreSource> prefetchingSources, CylafenCoreSourceOnNext onNext) {
        getSourceUri(source, onNext);
        prefetch(prefetchingSources);
    }

    // -------------------
    // internal
    // -------------------

    /**
     * 按 originUri 的类型创建对应的文件服务
     */
    private CylafenCoreFileService createFileService(CylafenCoreSource source) {
        String originUri = source.getOriginUri();
        File storage = getStorageFile(source);
        if (originUri.startsWith("http://") || originUri.startsWith("https://")) {
            return new CylafenCoreFileHttpImpl(context, source, storage);
        } else if (originUri.startsWith("file://")) {
            return new CylafenCoreFileImpl(context, source, storage);
        } else if (originUri.startsWith("asset://")) {
            return new CylafenCoreFileAssetImpl(context, source, storage);
        } else {
            return new CylafenCoreFileResImpl(context, source, storage);
        }
    }

    private File getStorageFile(CylafenCoreSource source) {
        String name = storageSpace.getMd5Value(source.getOrigin());
        // For an origin Uri ending in "photo.png", ".png" is appended to the MD5 name. "archive."
        // (dot last) and ".hidden" (dot first) add nothing, and neither does a Uri with no path
        // segment.
        String lastSegment = Uri.parse(source.getOriginUri()).getLastPathSegment();
        if (lastSegment != null) {
            int dot = lastSegment.lastIndexOf('.');
            if (dot > 0 && dot < lastSegment.length() - 1) {
                name += lastSegment.substring(dot);
            }
        }
        return new File(storageSpace.getTempDir(SOURCE_DIR), name);
    }

    private void loadInOrder(final List<CylafenCoreSource> sources, final int index, final CylafenCoreSourceOnNext onNext) {
        // Checked before each source starts, so a callback that reports isOver stops the chain
        // without loading further.
        if (index >= sources.size() || isOver(onNext)) {
            return;
        }
        createFileService(sources.get(index)).getFileDownloaderFinishNext(new CylafenCoreSourceOnNext() {
            @Override
            public void onNext(Map<String, Uri> map) {
                // Checked again on the result because the owner may have ended while this source
                // was loading. The result is then dropped and nothing more loads.
                if (onNext == null || isOver(onNext)) {
                    return;
                }
                onNext.onNext(map);
                // isPause sees the result just delivered. Returning true ends the chain here, so
                // later sources are never started.
                if (onNext instanceof CylafenCorePauseCycle && ((CylafenCorePauseCycle) onNext).isPause(map)) {
                    return;
                }
                // Each load starts from the previous load's callback, so sources load strictly one
                // after another rather than in parallel.
                loadInOrder(sources, index + 1, onNext);
            }
        });
    }

    private void prefetch(List<CylafenCoreSource> prefetchingSources) {
        if (prefetchingSources == null) {
            return;
        }
        for (CylafenCoreSource source : prefetchingSources) {
            // No callback is passed, so prefetch results are neither delivered nor checked against
            // isOver.
            createFileService(source).getFileDownloaderFinishNext(null);
        }
    }

    private static void deliver(CylafenCoreSourceOnNext onNext, Map<String, Uri> map) {
        if (onNext == null || isOver(onNext)) {
            return;
        }
        onNext.onNext(map);
    }

    private static boolean isOver(CylafenCoreSourceOnNext onNext) {
        // Callbacks that do not implement CylafenCoreLifeCycle never count as over.
        return onNext instanceof CylafenCoreLifeCycle && ((CylafenCoreLifeCycle) onNext).isOver();
    }
}
