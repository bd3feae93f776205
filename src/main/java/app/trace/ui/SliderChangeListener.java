/*
 * Slider touch listener shared by several sliders, told apart by index. Touch start does nothing
 * for any index. Touch release calls loadStencil, so the stencil is regenerated only after the
 * user lets go.
 */
package app.trace.ui;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements r3.a_2 {
    public final int index;

    public final TraceImageActivity activity;

    public SliderChangeListener(TraceImageActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void a(Slider slider) {
        switch (this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    /**
     * Every case, including default, calls loadStencil, so an index outside 0 to 2 behaves like
     * the others.
     */
    @Override
    public final void b(Slider slider) {
        TraceImageActivity activity = this.activity;
        switch (this.index) {
            case 0:
                activity.loadStencil();
                return;
            case 1:
                activity.loadStencil();
                return;
            case 2:
                activity.loadStencil();
                return;
            default:
                activity.loadStencil();
                return;
        }
    }
}
