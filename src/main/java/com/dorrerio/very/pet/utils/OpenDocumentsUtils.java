/*
 * A singleton lookup table from lower-case extension, dot included, to mime type. It is filled
 * once in the constructor and only read afterwards, and MediaFile relies on it to sort images from
 * videos.
 */
package com.dorrerio.very.pet.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File name extensions and their mime types.
 */
public class OpenDocumentsUtils {
    private static final OpenDocumentsUtils INSTANCE = new OpenDocumentsUtils();
    private final Map<String, String> mimeTypes = new HashMap<>();

    public static OpenDocumentsUtils getInstance() {
        return INSTANCE;
    }

    private OpenDocumentsUtils() {
        // A flat list of extension and type pairs, which must keep an even length, since each
        // entry is read with the one after it.
        String[] pairs = {".jpg", "image/jpeg", ".jpeg", "image/jpeg", ".png", "image/png", ".gif", "image/gif",
                ".bmp", "image/bmp", ".webp", "image/webp", ".mp4", "video/mp4", ".3gp", "video/3gpp",
                ".mov", "video/quicktime", ".avi", "video/x-msvideo", ".mkv", "video/x-matroska"};
        for (int i = 0; i < pairs.length; i += 2) {
            mimeTypes.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The mime type for the name's extension, the wildcard type when unknown; never null. */
    public String getMimeTypeByFileName(String fileName) {
        // The extension is lower-cased first, so "A.JPG" gives image/jpeg.
        String type = mimeTypes.get(getFileExtension(fileName).toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }

    /** The extension with its dot, e.g. ".jpg"; "" when the name has none. */
    public String getFileExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // Uses the last dot, so "a.tar.gz" gives ".gz", "photo." gives "." and a null name gives
        // "".
        return dot < 0 ? "" : fileName.substring(dot);
    }
}
