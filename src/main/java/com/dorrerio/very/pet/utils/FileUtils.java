/*
 * Two static file helpers. The size reader only parses the image header. The copier streams one
 * file's channel into another.
 */
package com.dorrerio.very.pet.utils;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File helpers: image size without decoding the pixels, and copying a file.
 */
public class FileUtils {

    /** {width, height} of the image, {0, 0} when it cannot be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile returns no bitmap and only fills outWidth and
        // outHeight. Those stay negative when the file cannot be decoded, and Math.max turns them
        // into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Copies src to dst; a failure is only printed and may leave dst partly written. */
    public static void fileChannelCopy(File src, File dst) {
        // try-with-resources closes both channels, and with them their streams, whether the
        // transfer succeeds or throws.
        try (FileChannel in = new FileInputStream(src).getChannel();
             FileChannel out = new FileOutputStream(dst).getChannel()) {
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
