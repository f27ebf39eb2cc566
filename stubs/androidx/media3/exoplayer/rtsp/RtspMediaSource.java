// Stands in for media3-exoplayer-rtsp (not served): the URL is read as a progressive stream.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class RtspMediaSource {
    public static final class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            // Fetched over HTTP; media3's RtspMediaSource speaks RTSP.
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(mediaItem);
        }
    }
}
