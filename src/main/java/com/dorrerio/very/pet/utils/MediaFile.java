package com.dorrerio.very.pet.utils;

import java.io.File;

/**
 * Tells images and videos apart by their file name.
 */
public class MediaFile {

    public static boolean isVideoFileType(File file) {
        return OpenDocumentsUtils.getInstance().getMimeTypeByFileName(file.getName()).startsWith("video/");
    }

    public static boolean isImageFileType(File file) {
        return OpenDocumentsUtils.getInstance().getMimeTypeByFileName(file.getName()).startsWith("image/");
    }
}
