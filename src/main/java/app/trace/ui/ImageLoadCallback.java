/*
 * Load callback for a regenerated stencil image. e() shows the progress bar, a() calls
 * toggleStencil and shows the loading error, and d() shows the drawable and then copies the four
 * values the callback was built with into the activity's cached stencil fields. Because the copy
 * happens only in d(), the cached values change only after a load succeeds, and a failed load
 * leaves the previous ones in place.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.graphics.drawable.Drawable;
import android.view.View;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.textview.MaterialTextView;

import databinding.ActivityTraceImageBinding;

public final class ImageLoadCallback implements D1.a_2 {

    public final ActivityTraceImageBinding errorBinding;
    public final ActivityTraceImageBinding loadingBinding;
    public final ActivityTraceImageBinding imageBinding;
    public final TraceImageActivity activity;
    /**
     * These four values are set once by the constructor and read only in d().
     */
    public final double panY;
    public final double panX;
    public final double scale;
    public final int rotation;

    /**
     * Note the parameter order: panX comes before panY, although the fields are declared the other
     * way round.
     */
    public ImageLoadCallback(ActivityTraceImageBinding loadingBinding, TraceImageActivity activity, ActivityTraceImageBinding errorBinding, ActivityTraceImageBinding imageBinding, double panX, double panY, double scale, int rotation) {
        this.loadingBinding = loadingBinding;
        this.activity = activity;
        this.errorBinding = errorBinding;
        this.imageBinding = imageBinding;
        this.panX = panX;
        this.panY = panY;
        this.scale = scale;
        this.rotation = rotation;
    }

    @Override
    public final void a() {
        TraceImageActivity traceImageActivity = this.activity;
        // On failure the stencil is toggled first, and then the error text replaces the progress
        // bar.
        traceImageActivity.toggleStencil();
        ActivityTraceImageBinding binding = this.errorBinding;
        binding.pbStenciling.setVisibility(8);
        MaterialTextView materialTextView = binding.tvError;
        materialTextView.setVisibility(0);
        materialTextView.setText(traceImageActivity.getString(R.string.err_loading_image));
    }

    @Override
    public final void d(Drawable drawable) {
        ActivityTraceImageBinding binding = this.imageBinding;
        View progressView = binding.pbStenciling;
        p5.g_2.d(progressView, "pbStenciling");
        progressView.setVisibility(8);
        View errorView = binding.tvError;
        p5.g_2.d(errorView, "tvError");
        errorView.setVisibility(8);
        View imageView = binding.ivStencilImage;
        p5.g_2.d(imageView, "ivStencilImage");
        imageView.setVisibility(0);
        binding.ivStencilImage.setImageDrawable(drawable);
        TraceImageActivity traceImageActivity = this.activity;
        // Mapping: panX goes to cachedStencilX, panY to cachedStencilY, scale to
        // cachedStencilDensity and the int rotation to cachedThickness. For example, a callback
        // built with 12.0, 30.0, 1.5, 3 leaves cachedStencilX 12.0, cachedStencilY 30.0,
        // cachedStencilDensity 1.5 and cachedThickness 3.
        traceImageActivity.cachedStencilX = this.panX;
        traceImageActivity.cachedStencilY = this.panY;
        traceImageActivity.cachedStencilDensity = this.scale;
        traceImageActivity.cachedThickness = this.rotation;
    }

    @Override
    public final void e() {
        ActivityTraceImageBinding binding = this.loadingBinding;
        binding.pbStenciling.setVisibility(0);
        binding.tvError.setVisibility(8);
    }
}
