/*
 * Reacts to window insets by moving the trace screen's top guideline down to the bottom edge of
 * the first display cutout rectangle, so content laid out from that guideline starts below the
 * cutout.
 */
package app.trace.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.Guideline;

import databinding.ActivityTraceImageBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Moves the top guideline to the bottom of a display cutout (API 28+). */
public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ActivityTraceImageBinding binding;

    public CutoutInsetsListener(final ActivityTraceImageBinding binding) {
        this.binding = binding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View v, final WindowInsets insets) {
        final ActivityTraceImageBinding binding = this.binding;
        // getDisplayCutout() is API 28+
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                List<Rect> bounding = cutout.getBoundingRects();
                if (bounding != null) {
                    // Only the first rectangle is used, and any others are ignored; for example, a
                    // rect whose bottom is 96 px sets the guideline 96 px from the top.
                    Rect cutoutRect = CollectionsKt.firstOrNull(bounding);
                    if (cutoutRect != null) {
                        Guideline guideline = binding.topGuideline;
                        int bottom = cutoutRect.bottom;
                        guideline.setGuidelineBegin(bottom);
                    }
                }
            }
        }

        // The insets are returned unchanged, so nothing is consumed.
        return insets;
    }

}
