/*
 * Reads an image file, reduces it to its outlines and saves the result as a PNG stencil. invoke
 * makes a fresh copy through create and runs invokeSuspend, which converts the image to
 * single-channel, blurs it, finds Canny edges and contours, and draws them onto a flat canvas the
 * size of the source. All settings come from the captured StencilParams.
 */
package app.stencil;

import android.graphics.Bitmap;

import weltaro.trace.TraceImageActivity;

import continuations.SuspendContinuation;

import core.UnitValue;

import coroutines.SuspendBlock;

import functions.BinaryFunction;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import paths.PathUtils;
import results.ResultChecks;
import app.trace.storage.BitmapStorage;

public final class StencilGenerator extends SuspendBlock implements BinaryFunction {
    public final TraceImageActivity $activity;
    public final String $imagePath;
    public final StencilParams $params;

    public StencilGenerator(String imagePath, StencilParams stencilParams, TraceImageActivity traceImageActivity, SuspendContinuation continuation) {
        super(2, continuation);
        this.$imagePath = imagePath;
        this.$params = stencilParams;
        this.$activity = traceImageActivity;
    }

    @Override
    public final SuspendContinuation create(SuspendContinuation continuation, Object value) {
        // Copies the three captured fields into a new instance bound to the given continuation;
        // the value argument is not used.
        return new StencilGenerator(this.$imagePath, this.$params, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StencilGenerator) create((SuspendContinuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailure(result);
        String imagePath = this.$imagePath;
        Mat mat = Imgcodecs.imread(imagePath);
        // An unreadable file or a rejected path yields an empty string instead of a saved path.
        if (mat.empty() || PathUtils.isInvalidPath(imagePath)) {
            mat.release();
            return "";
        }
        Mat grayMat = new Mat();
        Imgproc.cvtColor(mat, grayMat, 6);
        
        Mat blurredMat = new Mat();
        StencilParams stencilParams = this.$params;
        // OpenCV needs blurSize to be odd and positive, e.g. 5 gives a 5x5 kernel; a sigma of 0
        // makes it derive the spread from that size.
        Imgproc.GaussianBlur(grayMat, blurredMat, new Size(stencilParams.blurSize, stencilParams.blurSize), 0.0d);
        
        Mat edgesMat = new Mat();
        // Gradients above cannyHigh become edges; those between cannyLow and cannyHigh survive
        // only when linked to a strong edge.
        Imgproc.Canny(blurredMat, edgesMat, stencilParams.cannyLow, stencilParams.cannyHigh);
        
        ArrayList<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(edgesMat, contours, hierarchy, 0, 2);
        
        int mode = stencilParams.mode;
        
        // Mode 100 draws white contours on black; any other mode draws black contours on white
        Mat stencilMat = new Mat(mat.size(), CvType.CV_8UC3, mode == 100 ? StencilParams.BLACK : StencilParams.WHITE);
        Scalar contourColor = mode == 100 ? StencilParams.WHITE : StencilParams.BLACK;
        for (int index = 0; index < contours.size(); index++) {
            
            // In OpenCV a negative lineThickness fills each contour instead of outlining it.
            Imgproc.drawContours(stencilMat, contours, index, contourColor, stencilParams.lineThickness);
        }
        Bitmap bitmap = Bitmap.createBitmap(stencilMat.width(), stencilMat.height(), Bitmap.Config.ARGB_8888);
        // matToBitmap needs the bitmap to match the Mat's width and height, hence sizing it from
        // stencilMat.
        Utils.matToBitmap(stencilMat, bitmap);
        // The native buffers are freed now rather than whenever the collector finalizes them.
        for (Mat each : new Mat[] {mat, grayMat, blurredMat, edgesMat, hierarchy, stencilMat}) {
            each.release();
        }
        for (MatOfPoint contour : contours) {
            contour.release();
        }
        return BitmapStorage.saveBitmap(this.$activity, bitmap, "cached_stencil.png");
    }
}
