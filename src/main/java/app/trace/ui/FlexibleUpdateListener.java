/*
 * Reacts to install-state updates of a flexible in-app update by driving a progress bar and, once
 * the download ends, showing an indefinite snackbar whose action is handled by
 * ActionClickListener. The same steps exist twice, once for TraceImageActivity and once for
 * HomeActivity, and each reads that activity's appUpdateManager, flexibleUpdateListener and
 * binding fields. The snackbar action uses ActionClickListener kind 0 or 2, which repeats the
 * manager calls made here on INSTALLED and hides the progress bar. Status values other than
 * INSTALLED, DOWNLOADING and DOWNLOADED are ignored.
 */
package app.trace.ui;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import databinding.ActivityTraceImageBinding;
import Q3.o_2;

import weltaro.trace.R;
import weltaro.trace.TraceImageActivity;

import miritia.tracer.ui.activity.HomeActivity;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.zza;

/**
 * Flexible-update install-state listener; kind 0 serves {@link TraceImageActivity},
 * any other kind serves {@link HomeActivity}.
 */
public final class FlexibleUpdateListener implements InstallStateUpdatedListener {
    /**
     * 0 selects the TraceImageActivity branch and any other value selects the HomeActivity branch,
     * so owner must be of the matching class or the cast fails.
     */
    public final int kind;
    public final AppCompatActivity owner;

    public FlexibleUpdateListener(final AppCompatActivity owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * state.a is switched on as the install status; state.b and state.c are read as bytes
     * downloaded and total bytes.
     */
    public final void onInstallStateChanged(final zza state) {
        final AppCompatActivity owner = this.owner;
        switch (kind) {
            case 0: {
                final TraceImageActivity activity = (TraceImageActivity) owner;
                switch (state.a) {
                    // On INSTALLED, a short toast reports completion and d() is called with the
                    // activity's own listener, the same call that ActionClickListener makes.
                    case InstallStatus.INSTALLED: {
                        final String message = activity.getString(R.string.update_complete);
                        activity.runOnUiThread(new ToastPoster(activity, message, 1));
                        final y3.e_2 appUpdateManager = activity.appUpdateManager;
                        FlexibleUpdateListener flexibleUpdateListener = activity.flexibleUpdateListener;
                        appUpdateManager.d(flexibleUpdateListener);
                        break;
                    }
                    case InstallStatus.DOWNLOADING: {
                        final long bytesDownloaded = state.b;
                        final long totalBytes = state.c;
                        final ActivityTraceImageBinding binding = activity.binding;
                        final LinearProgressIndicator progressBar = binding.lpiStenciling;
                        // 0 is View.VISIBLE, and the bar is made visible again on every
                        // DOWNLOADING event.
                        progressBar.setVisibility(0);
                        // Multiplying in long before dividing gives a whole percent without int
                        // overflow; for example, 30,000,000 of 120,000,000 bytes gives
                        // 3,000,000,000 / 120,000,000 = 25.
                        final long scaledBytes = bytesDownloaded * 100;
                        int percentDone = 0;
                        try {
                            percentDone = (int) (scaledBytes / totalBytes);
                        } catch (ArithmeticException e) {
                            // a total of 0 leaves the progress at 0
                        }
                        progressBar.setProgress(percentDone);
                        break;
                    }
                    case InstallStatus.DOWNLOADED: {
                        final ActivityTraceImageBinding binding = activity.binding;
                        final LinearProgressIndicator progressBar = binding.lpiStenciling;
                        // The bar is hidden before the snackbar appears.
                        progressBar.setVisibility(8);

                        // Update is done and completed — show the user the options to install the update.
                        final ActivityTraceImageBinding binding2 = activity.binding;
                        final ConstraintLayout rootView = binding2.root;
                        final String actionText = activity.getString(R.string.update_downloaded);
                        // LENGTH_INDEFINITE keeps the snackbar up until its action is clicked or
                        // it is dismissed.
                        final Snackbar snackbar = Snackbar.make(rootView, actionText, Snackbar.LENGTH_INDEFINITE);
                        // Kind 0 sends the click to ActionClickListener's TraceImageActivity
                        // branch, which receives this snackbar so it can dismiss it.
                        snackbar.setAction(activity.getString(R.string.update_now), new ActionClickListener(activity, 0, snackbar));
                        int actionTextColor;
                        // Both branches color the action button the same way: API 23 and up
                        // resolves the color against the activity theme through ResourcesCompat,
                        // and older versions use Resources.getColor without a theme.
                        if (Build.VERSION.SDK_INT >= 23) {
                            actionTextColor = ResourcesCompat.getColor(activity.getResources(), R.color.snackbar_action, activity.getTheme());
                            // Relies on the snackbar view's first child being a
                            // SnackbarContentLayout; otherwise the cast throws before the snackbar
                            // is shown.
                            final View contentView = ((ViewGroup) snackbar.getView()).getChildAt(0);
                            final SnackbarContentLayout contentLayout = (SnackbarContentLayout) contentView;
                            final Button actionView = contentLayout.getActionView();
                            actionView.setTextColor(actionTextColor);
                        } else {
                            actionTextColor = activity.getResources().getColor(R.color.snackbar_action);
                            final View contentView = ((ViewGroup) snackbar.getView()).getChildAt(0);
                            final SnackbarContentLayout contentLayout = (SnackbarContentLayout) contentView;
                            final Button actionView = contentLayout.getActionView();
                            actionView.setTextColor(actionTextColor);
                        }

                        snackbar.show();
                        break;
                    }
                }
                break;
            }
            default: {
                final HomeActivity activity = (HomeActivity) owner;
                final int INSTALL_STATUS = state.a;
                final String TAG = "initFlexibleUpdateListener()#InstallStateUpdatedListener";
                // Every event is logged under the activity's tag with the raw status before any
                // case is handled.
                Log.d(activity.tag, TAG + "-entered :: " + INSTALL_STATUS);
                switch (INSTALL_STATUS) {
                    case InstallStatus.INSTALLED: {
                        Log.d(activity.tag, TAG + " :: InstallStatus.INSTALLED");
                        final String message = activity.getString(R.string.update_complete);
                        // Unlike the kind 0 branch, this uses the activity's own showToast rather
                        // than ToastPoster.
                        activity.showToast(message);
                        final y3.e_2 appUpdateManager = activity.appUpdateManager;
                        FlexibleUpdateListener flexibleUpdateListener = activity.flexibleUpdateListener;
                        appUpdateManager.d(flexibleUpdateListener);
                        break;
                    }
                    case InstallStatus.DOWNLOADING: {
                        Log.d(activity.tag, TAG + " :: InstallStatus.DOWNLOADING");
                        final long bytesDownloaded = state.b;
                        final long totalBytes = state.c;
                        final o_2 binding = activity.binding;
                        // HomeActivity's binding exposes the progress bar as field b and the root
                        // layout as field a, and both are cast to their view types here.
                        final LinearProgressIndicator progressBar = (LinearProgressIndicator) binding.b;
                        progressBar.setVisibility(0);
                        // Same percent arithmetic as in the kind 0 branch.
                        final long scaledBytes = bytesDownloaded * 100;
                        int percentDone = 0;
                        try {
                            percentDone = (int) (scaledBytes / totalBytes);
                        } catch (ArithmeticException e) {
                            // a total of 0 leaves the progress at 0
                        }
                        progressBar.setProgress(percentDone);
                        break;
                    }
                    case InstallStatus.DOWNLOADED: {
                        Log.d(activity.tag, TAG + " :: InstallStatus.DOWNLOADED");
                        final o_2 binding = activity.binding;
                        final LinearProgressIndicator progressBar = (LinearProgressIndicator) binding.b;
                        progressBar.setVisibility(8);

                        // Update is done and completed — show the user the options to install the update.
                        Log.d(activity.tag, "showSnackBarForCompleteUpdate()");
                        final o_2 binding2 = activity.binding;
                        final ConstraintLayout rootView = (ConstraintLayout) binding2.a;
                        final String actionText = activity.getString(R.string.update_downloaded);
                        final Snackbar snackbar = Snackbar.make(rootView, actionText, Snackbar.LENGTH_INDEFINITE);
                        // Kind 2 sends the click to ActionClickListener's HomeActivity branch.
                        snackbar.setAction(activity.getString(R.string.update_now), new ActionClickListener(activity, 2, snackbar));
                        int actionTextColor;
                        // Same action-button coloring as in the kind 0 branch.
                        if (Build.VERSION.SDK_INT >= 23) {
                            actionTextColor = ResourcesCompat.getColor(activity.getResources(), R.color.snackbar_action, activity.getTheme());
                            final View contentView = ((ViewGroup) snackbar.getView()).getChildAt(0);
                            final SnackbarContentLayout contentLayout = (SnackbarContentLayout) contentView;
                            final Button actionView = contentLayout.getActionView();
                            actionView.setTextColor(actionTextColor);
                        } else {
                            actionTextColor = activity.getResources().getColor(R.color.snackbar_action);
                            final View contentView = ((ViewGroup) snackbar.getView()).getChildAt(0);
                            final SnackbarContentLayout contentLayout = (SnackbarContentLayout) contentView;
                            final Button actionView = contentLayout.getActionView();
                            actionView.setTextColor(actionTextColor);
                        }

                        snackbar.show();
                        break;
                    }
                }
                break;
            }
        }
    }

}
