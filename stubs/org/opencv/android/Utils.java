// Stand-in for OpenCV's Android Utils (native, Android SDK only; the desktop jar lacks it): Mat to Bitmap pixels in Java.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    /** As the Android SDK's: an 8-bit Mat of 1 (gray), 3 (RGB) or 4 (RGBA) channels, the bitmap's size. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        // No size, type or bitmap-config check here; OpenCV's throws on a mismatch.
        int width = mat.cols();
        int height = mat.rows();
        int channels = mat.channels();
        byte[] bytes = new byte[width * height * channels];
        mat.get(0, 0, bytes);
        int[] pixels = new int[width * height];
        for (int i = 0, o = 0; i < pixels.length; i++, o += channels) {
            int r = bytes[o] & 0xff;
            int g = channels == 1 ? r : bytes[o + 1] & 0xff;
            int b = channels == 1 ? r : bytes[o + 2] & 0xff;
            int a = channels == 4 ? bytes[o + 3] & 0xff : 0xff;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
