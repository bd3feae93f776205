/*
 * Handles two click actions on TraceImageActivity, picked by kind. Kind 0 expands or collapses the
 * stencil bottom sheet. Any other value starts the update flow from the update info and type
 * stored on the activity.
 */
package app.trace.ui;

import android.view.View;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final TraceImageActivity activity;

    public ActivityClickListener(final TraceImageActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        final TraceImageActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Any state other than expanded, such as hidden or dragging, is sent to expanded.
                BottomSheetBehavior sheet = activity.stencilBottomSheetBehavior;
                // Toggles between expanded (3) and collapsed (4)
                sheet.setState(sheet.getState() == 3 ? 4 : 3);
                break;
            }

            default: {
                final y3.a_2 appUpdateInfo = activity.appUpdateInfo;
                // Both the update info and the update type must already be set on the activity;
                // until then the click does nothing.
                if (appUpdateInfo == null) {
                    break;
                }

                final Number updateType = activity.updateType;
                if (updateType == null) {
                    break;
                }
                final int type = updateType.intValue();
                final y3.m_2 options = y3.m_2.a(type)
                        .a();
                // The result of the update flow is delivered to the activity's
                // updateLauncher.
                y3.e_2.c(appUpdateInfo, activity.updateLauncher, options);
                break;
            }
        }
    }

}
