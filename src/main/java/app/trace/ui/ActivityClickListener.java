package app.trace.ui;

import android.view.View;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * 0 toggles the stencil bottom sheet; any other value starts the update flow.
     */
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
                BottomSheetBehavior sheet = activity.stencilBottomSheetBehavior;
                // Toggles between expanded (3) and collapsed (4)
                sheet.setState(sheet.getState() == 3 ? 4 : 3);
                break;
            }

            default: {
                final y3.a_2 cacheHelper = activity.imageCacheHelper;
                // Nothing happens until both the update info and the update type are set.
                if (cacheHelper == null) {
                    break;
                }

                final Number notificationId = activity.updateType;
                if (notificationId == null) {
                    break;
                }
                final int id = notificationId.intValue();
                final y3.m_2 input = y3.m_2.a(id)
                        .a();
                // The result of the update flow is delivered to the activity's
                // permissionLauncher.
                y3.e_2.c(cacheHelper, activity.permissionLauncher, input);
                break;
            }
        }
    }

}
