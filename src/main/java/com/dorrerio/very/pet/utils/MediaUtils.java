/*
 * A stateless singleton that opens a MediaMetadataRetriever per call and always releases it.
 */
package com.dorrerio.very.pet.utils;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts about local media files.
 */
public class MediaUtils {
    private static final MediaUtils INSTANCE = new MediaUtils();

    public static MediaUtils getInstance() {
        return INSTANCE;
    }

    private MediaUtils() {
    }

    /** Width over height of the video as shown (rotation applied); 1 when it cannot be read. */
    public float getVideoRatio(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null, in which case parseFloat throws and the method
            // returns 1.
            float width = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            float height = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A quarter turn swaps the sides, so a 1920x1080 video stored with rotation 90 gives
            // 1080/1920 = 0.5625. Float division by a zero height gives Infinity and does not
            // throw.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            return turned ? height / width : width / height;
        } catch (Exception e) {
            return 1;
        } finally {
            try {
                // Its own catch keeps a failing release from replacing the value already returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
