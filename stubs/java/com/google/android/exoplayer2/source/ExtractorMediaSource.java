// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.ExtractorMediaSource).
// It reads the media through a DataSource from the given factory and hands those bytes on to
// android.media.MediaPlayer as a MediaDataSource; MediaPlayer's own extractors parse them.
// Retry count, cache key and loading interval are ExoPlayer loader settings with no MediaPlayer
// counterpart and are not used.
package com.google.android.exoplayer2.source;

import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Media read from a uri through a DataSource.
 */
public final class ExtractorMediaSource implements MediaSource {

    /**
     * Told about errors while reading the media.
     */
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                int minLoadableRetryCount, Handler eventHandler, EventListener eventListener,
                                String customCacheKey, int continueLoadingCheckIntervalBytes) {
        this(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }

    @Override
    public MediaDataSource toMediaDataSource() {
        return new DataSourceReader();
    }

    private void notifyLoadError(final IOException error) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onLoadError(error);
                }
            });
        }
    }

    /**
     * Serves MediaPlayer's positioned reads: a read at the position where the last one ended
     * goes on with the open DataSource, any other position reopens one there.
     */
    private final class DataSourceReader extends MediaDataSource {
        private DataSource dataSource;
        private long readPosition;
        private long size = C.LENGTH_UNSET;

        @Override
        public synchronized int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            try {
                if (dataSource == null || position != readPosition) {
                    openAt(position);
                }
                int read = dataSource.read(buffer, offset, length);
                if (read == C.RESULT_END_OF_INPUT) {
                    return -1;
                }
                readPosition += read;
                return read;
            } catch (IOException e) {
                notifyLoadError(e);
                throw e;
            }
        }

        @Override
        public synchronized long getSize() throws IOException {
            if (size == C.LENGTH_UNSET && dataSource == null) {
                try {
                    openAt(0);
                } catch (IOException e) {
                    notifyLoadError(e);
                    throw e;
                }
            }
            return size;
        }

        @Override
        public synchronized void close() throws IOException {
            if (dataSource != null) {
                dataSource.close();
                dataSource = null;
            }
        }

        private void openAt(long position) throws IOException {
            close();
            dataSource = dataSourceFactory.createDataSource();
            long length = dataSource.open(new DataSpec(uri, position, C.LENGTH_UNSET));
            if (length != C.LENGTH_UNSET) {
                size = position + length;
            }
            readPosition = position;
        }
    }
}
