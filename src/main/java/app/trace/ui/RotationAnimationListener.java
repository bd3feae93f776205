/*
 * Listener for the rotation animation. When the animation ends, it resets imageRotation to 0 once
 * it reaches a full turn in either direction, applies the value to the stencil image, logs it and
 * sets canRotate back to true. The other callbacks only pass the animator to p5.g_2.e.
 */
package app.trace.ui;

import android.animation.Animator;
import android.util.Log;

import weltaro.trace.TraceImageActivity;

import databinding.ActivityTraceImageBinding;

public final class RotationAnimationListener implements Animator.AnimatorListener {

    public final TraceImageActivity activity;

    public final ActivityTraceImageBinding binding;

    public RotationAnimationListener(TraceImageActivity activity, ActivityTraceImageBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        p5.g_2.e(animator, "p0");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        p5.g_2.e(animator, "p0");
        TraceImageActivity activity = this.activity;
        float rotation = activity.imageRotation;
        // This is a reset, not a modulo: 450 becomes 0 rather than 90, and -90 stays -90.
        if (rotation >= 360.0f || rotation <= -360.0f) {
            activity.imageRotation = 0.0f;
        }
        this.binding.ivStencilImage.setRotation(activity.imageRotation);
        Log.i(activity.logTag, "Final Rotation: " + activity.imageRotation);
        activity.canRotate = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        p5.g_2.e(animator, "p0");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        p5.g_2.e(animator, "p0");
    }
}
