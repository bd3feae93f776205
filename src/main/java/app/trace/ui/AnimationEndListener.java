/*
 * Animator listener that only acts when an animation ends, setting the activity's canRotate flag
 * back to true so another rotation may start; the cancel, repeat and start callbacks only pass the
 * animator to p5.g_2.e.
 */
package app.trace.ui;

import android.animation.Animator;

import weltaro.trace.TraceImageActivity;

public final class AnimationEndListener implements Animator.AnimatorListener {

    public final TraceImageActivity activity;

    public AnimationEndListener(TraceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        p5.g_2.e(animator, "p0");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        p5.g_2.e(animator, "p0");
        // This runs only on end, not on cancel, so a cancelled animation leaves canRotate as it
        // was.
        this.activity.canRotate = true;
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
