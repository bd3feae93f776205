/*
 * Receives the load callbacks for the picked image and reflects them in the stencil views: e()
 * shows the progress bar, a() shows the error text and d() shows the loaded drawable. Each
 * callback reads its own binding field, though the constructor may be given the same binding three
 * times. When cacheOriginal is set, d() also hands the drawable to CacheOriginalBitmap on a new
 * thread, passing itself as the BitmapListener.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.trace.callback.BitmapListener;

import databinding.ActivityTraceImageBinding;

import weltaro.trace.TraceImageActivity;

/**
 * Coil target of the picked image: shows it and caches the original bitmap for the stencil.
 */
public final class ImageHolder implements D1.a_2, BitmapListener {

    public final TraceImageActivity activity;

    public final ActivityTraceImageBinding loadingBinding;
    public final ActivityTraceImageBinding errorBinding;
    public final ActivityTraceImageBinding imageBinding;
    public final boolean animate;
    public final boolean cacheOriginal;

    public ImageHolder(ActivityTraceImageBinding loadingBinding, boolean animate, ActivityTraceImageBinding errorBinding, TraceImageActivity activity, ActivityTraceImageBinding imageBinding, boolean cacheOriginal) {
        this.loadingBinding = loadingBinding;
        this.animate = animate;
        this.errorBinding = errorBinding;
        this.activity = activity;
        this.imageBinding = imageBinding;
        this.cacheOriginal = cacheOriginal;
    }

    @Override
    public final void e() {
        // Visibility 0 and 8 are View.VISIBLE and View.GONE, so loading hides any earlier error
        // text.
        loadingBinding.pbStenciling.setVisibility(0);
        loadingBinding.tvError.setVisibility(8);
    }

    @Override
    public final void a() {
        errorBinding.pbStenciling.setVisibility(8);
        errorBinding.tvError.setVisibility(0);
        errorBinding.tvError.setText(activity.getString(R.string.err_loading_image));
    }

    @Override
    public final void d(Drawable drawable) {
        imageBinding.pbStenciling.setVisibility(8);
        imageBinding.tvError.setVisibility(8);
        imageBinding.ivStencilImage.setVisibility(0);
        imageBinding.ivStencilImage.setImageDrawable(drawable);
        if (animate) {
            // Alpha starts at 0 so that the 100 ms fade to 1 is visible; without it the image
            // would already be opaque when the fade begins.
            imageBinding.ivStencilImage.setAlpha(0f);
            imageBinding.ivStencilImage.animate().alpha(1f).setDuration(100);
        }
        if (cacheOriginal) {
            // CacheOriginalBitmap.run executes on a new thread, so d() returns without waiting for
            // the bitmap to be cached.
            new Thread(() -> new CacheOriginalBitmap(activity, drawable, this).run()).start();
        }
    }

    @Override
    public final void onBitmapCached() {
        Log.i(activity.logTag, "Original bitmap cached");
    }
}
