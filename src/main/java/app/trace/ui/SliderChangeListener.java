package app.trace.ui;

import weltaro.trace.TraceImageActivity;

/**
 * All indexes behave the same; index only tells which slider an instance belongs to.
 */
public final class SliderChangeListener implements r3.a_2 {
    public final int index;

    public final TraceImageActivity activity;

    public SliderChangeListener(TraceImageActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void a(r3.e_2 slider) {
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

    @Override
    public final void b(r3.e_2 slider) {
        // Filters are applied only when the slider is released, not on every value change.
        TraceImageActivity activity = this.activity;
        switch (this.index) {
            case 0:
                activity.applyImageFilters();
                return;
            case 1:
                activity.applyImageFilters();
                return;
            case 2:
                activity.applyImageFilters();
                return;
            default:
                activity.applyImageFilters();
                return;
        }
    }
}
