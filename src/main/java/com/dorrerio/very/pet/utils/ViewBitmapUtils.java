/*
 * Renders views and QR codes into ARGB_8888 bitmaps and writes bitmaps to a shared pictures folder
 * named after the app. The capture methods need a view that has already been laid out, while
 * createQrCode stands alone. saveBitmap builds its target path from getSavePath, which creates the
 * folder on each call. QR encoding and file writing report failure as null instead of throwing.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.leo.afbaselibrary.utils.AFUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures of views, QR codes, and saving pictures into the app's folder under Pictures.
 */
public class ViewBitmapUtils {

    /** The view as drawn at its laid-out size. */
    public static Bitmap createBitmap(View view) {
        // Before layout the width and height are 0, and Bitmap.createBitmap rejects a zero size
        // with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** All the content of a scrolling view, also what is scrolled out of sight, over bgColor. */
    public static Bitmap createBitmapOnHide(ViewGroup scrollView, int bgColor) {
        // The full height is the sum of the children's heights, not the view's own height, which
        // covers only the visible part.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Math.max keeps the height at least 1 when there are no children or they have not been
        // measured yet.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled first because the view may not paint its background under every pixel, which
        // would leave transparent areas in the picture.
        canvas.drawColor(bgColor);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** A QR code of content in color on white; logo, when given, sits in the middle at a fifth of the width. Null on failure. */
    public static Bitmap createQrCode(Context context, String content, int width, int height, Bitmap logo, int color) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets about 30 percent of the code be damaged and still read, which is what
        // allows the logo to cover the centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of one module keeps a thin white border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Null content is passed as an empty string. QRCodeWriter raises
            // IllegalArgumentException for empty content or a bad size, and that exception is
            // caught with WriterException and gives null.
            matrix = new QRCodeWriter().encode(content == null ? "" : content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: for width 200, the module at x 3, y 2 fills
                // pixels[403].
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array is immutable and cannot back a Canvas, so the logo
            // is drawn on a mutable copy.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is scaled into a centred square a fifth of the width wide. For 300 by 300
            // that is 60 px at left 120, top 120, about 4 percent of the area.
            int size = width / 5;
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        }
        return bitmap;
    }

    /** Writes the bitmap into getSavePath as name (PNG for a ".png" name, else JPEG); null on failure. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(getSavePath(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension check ignores case, so .PNG also gives PNG; PNG ignores the quality of
            // 100.
            boolean png = name.toLowerCase().endsWith(".png");
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Pictures/<app name> on the shared storage, made when missing. */
    public static String getSavePath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AFUtil.getAppName(context));
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
