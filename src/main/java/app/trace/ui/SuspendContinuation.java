package app.trace.ui;

import weltaro.trace.TraceImageActivity;

import databinding.ActivityTraceImageBinding;

/**
 * Saved state for the suspending stencil build; the fields hold the locals needed to resume.
 */
public final class SuspendContinuation extends i5.c_2 {

    public final TraceImageActivity activity;

    public TraceImageActivity activityRef;
    public ActivityTraceImageBinding bindingRef;
    public p5.l_2 sliderRef;
    public int index;
    public double startX;
    public double startY;
    public double startScale;
    public p5.l_2 stepRef;
    public Object result;
    public int label;

    public SuspendContinuation(TraceImageActivity activity, i5.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object i(Object obj) {
        result = obj;
        // Setting the sign bit marks this as a resumed call, so generateStencil continues from label
        // rather than starting over.
        label |= Integer.MIN_VALUE;
        return activity.generateStencil(null, this);
    }
}
