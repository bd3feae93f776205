package app.trace.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.textview.MaterialTextView;

import tracebinding.TraceImageBinding;

public final class ImageLoadCallback implements D1.a_2 {

    /**
     * The three bindings may be the same object, one per callback stage.
     */
    public final TraceImageBinding errorBinding;
    public final TraceImageBinding loadingBinding;
    public final TraceImageBinding imageBinding;
    public final TraceImageActivity activity;
    public final double panY;
    public final double panX;
    public final double scale;
    public final int rotation;

    public ImageLoadCallback(TraceImageBinding loadingBinding, TraceImageActivity activity, TraceImageBinding errorBinding, TraceImageBinding imageBinding, double panX, double panY, double scale, int rotation) {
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
        traceImageActivity.toggleStencil();
        TraceImageBinding binding = this.errorBinding;
        binding.pbCircular.setVisibility(8);
        MaterialTextView materialTextView = binding.tvError;
        materialTextView.setVisibility(0);
        materialTextView.setText(traceImageActivity.getString(2131886190));
    }

    @Override
    public final void d(Drawable drawable) {
        TraceImageBinding binding = this.imageBinding;
        View progressView = binding.pbCircular;
        p5.g_2.d(progressView, "pbCircular");
        progressView.setVisibility(8);
        View errorView = binding.tvError;
        p5.g_2.d(errorView, "tvError");
        errorView.setVisibility(8);
        View imageView = binding.ivTraceImageDisplay;
        p5.g_2.d(imageView, "ivTraceImageDisplay");
        imageView.setVisibility(0);
        binding.ivTraceImageDisplay.setImageDrawable(drawable);
        TraceImageActivity traceImageActivity = this.activity;
        // The parameters are cached only on success, so a failed load keeps the earlier values.
        traceImageActivity.cachedStencilX = this.panX;
        traceImageActivity.cachedStencilY = this.panY;
        traceImageActivity.cachedStencilDensity = this.scale;
        // The value stored as thickness is the rotation passed in at construction.
        traceImageActivity.cachedThickness = this.rotation;
    }

    @Override
    public final void e() {
        TraceImageBinding binding = this.loadingBinding;
        binding.pbCircular.setVisibility(0);
        binding.tvError.setVisibility(8);
    }
}
