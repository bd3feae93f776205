package app.trace.ui;

import weltaro.trace.TraceImageActivity;

/**
 * Pairs a model object with the activity that shows it.
 */
public final class ImageHolder {

    public final TraceImageActivity activity;

    public final v4.b_2 model;

    public ImageHolder(v4.b_2 modelObject, TraceImageActivity activity) {
        this.model = modelObject;
        this.activity = activity;
    }
}
