/*
 * Holds the fixed settings for one stencil run and the two colours used for background and lines.
 */
package app.stencil;

import org.opencv.core.Core;
import org.opencv.core.Scalar;

public final class StencilParams {
    public static final Scalar BLACK;
    public static final Scalar WHITE;
    public final double blurSize;
    public final double cannyHigh;
    public final double cannyLow;
    public final int lineThickness;
    public final int mode;

    static {
        // The OpenCV native library is loaded once, on first use of this class, before any Scalar
        // is built.
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
        BLACK = new Scalar(0.0, 0.0, 0.0);
        WHITE = new Scalar(255.0, 255.0, 255.0);
    }

    public StencilParams(int mode, int lineThickness, double cannyLow, double cannyHigh, double blurSize) {
        this.cannyLow = cannyLow;
        this.cannyHigh = cannyHigh;
        this.blurSize = blurSize;
        this.lineThickness = lineThickness;
        this.mode = mode;
    }
}
