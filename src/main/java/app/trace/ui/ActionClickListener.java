/*
 * Runs one of several click handlers, picked by an int kind, over two untyped payloads, first and
 * second, which each branch casts to the types it expects. Kinds 0 and 2 serve the snackbar action
 * that FlexibleUpdateListener builds for TraceImageActivity and HomeActivity. Kind 1 applies the
 * text typed into TextInputDialog to the activity's rotation or zoom, as chosen by its
 * pendingInputAction. Any other kind runs a wrapped listener and then dismisses a snackbar. If the
 * kind and the payload types do not match, the cast fails with ClassCastException when the view is
 * clicked, not when the listener is built.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.app.Dialog;
import android.view.View;

import databinding.ActivityTraceImageBinding;
import app.trace.dialog.TextInputDialog;
import Q3.o_2;
import app.trace.binding.TextInputDialogBinding;

import weltaro.trace.TraceImageActivity;

import miritia.tracer.ui.activity.HomeActivity;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Click handler for the update snackbar actions and the value input dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have fixed meanings, and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * The runtime type depends on kind; for kind 0, first is the TraceImageActivity and second is
     * the Snackbar whose action was clicked.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the payloads as given; nothing is checked until onClick casts them.
     */
    public ActionClickListener(final Object first, final int kinds, final Object second) {
        this.kind = kinds;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(final View it) {
        final Object owner = first;
        final Object source = second;
        switch (kind) {
            case 0: {
                final TraceImageActivity activity = (TraceImageActivity) owner;
                final Snackbar snackbar = (Snackbar) source;
                final y3.e_2 updateManager = activity.appUpdateManager;

                // Calls a() and then d() with the activity's own flexibleUpdateListener on the
                // same manager object; the progress bar and snackbar are only touched after both
                // calls.
                updateManager.a();
                final y3.e_2 appUpdateManager = activity.appUpdateManager;
                FlexibleUpdateListener flexibleUpdateListener = activity.flexibleUpdateListener;
                appUpdateManager.d(flexibleUpdateListener);
                final ActivityTraceImageBinding binding = activity.binding;
                final LinearProgressIndicator progress = binding.lpiStenciling;
                // 8 is View.GONE, so the download progress bar disappears when the action is
                // clicked.
                progress.setVisibility(8);
                snackbar.dismiss();
                break;
            }
            case 1: {
                final TextInputDialogBinding dialogBinding = (TextInputDialogBinding) owner;
                final TextInputDialog inputDialog = (TextInputDialog) source;

                // String.valueOf turns a null Editable into the text "null", which fails later as
                // an unparsable number instead of throwing here.
                final String input = String.valueOf(((TextInputEditText) dialogBinding.editText).getText());
                // Trims leading and trailing whitespace
                int startIndex = 0;
                int endIndex = input.length() - 1;
                boolean startFound = false;

                // Any char at or below the space character counts as blank. The start moves right
                // until it reaches a non-blank char, then the end moves left; for example, "  12 "
                // gives start 2, end 3 and the result "12". Empty or all-blank input leaves start
                // past end, so the substring is empty and parsing fails.
                while (startIndex <= endIndex) {
                    final boolean index;
                    if (startFound == false) {
                        index = input.charAt(startIndex) <= ' ';
                    } else {
                        index = input.charAt(endIndex) <= ' ';
                    }

                    if (startFound == false) {
                        if (index == false) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else if (index == false) {
                        break;
                    } else
                        endIndex--;
                }

                // endIndex + 1 is needed because subSequence excludes its end index.
                final String trimmedInput = input.subSequence(startIndex, endIndex + 1).toString();
                // With no host activity nothing is applied, but the keyboard is still hidden
                // below.
                final TraceImageActivity activity = inputDialog.hostActivity;
                // Breaking out of this labelled block skips both the dialog dismissal and
                // hideSystemUi, so the dialog stays open for a corrected value.
                handleInput:
                if (activity != null) {
                    final Dialog dialog = inputDialog.getDialog();
                    switch (activity.pendingInputAction) {
                        case 10: // rotation input
                            try {
                                // normalizeAngle runs before the range check, so the 0–360 range
                                // applies to its result; an IllegalArgumentException from it is
                                // reported the same way as unparsable text.
                                final float angle = activity.normalizeAngle(Float.parseFloat(trimmedInput == null ? "" : trimmedInput));
                                if (0.0f <= angle && angle <= 360.0f) {
                                    // The normalized angle is stored only when accepted.
                                    activity.imageRotation = angle;
                                    final ActivityTraceImageBinding binding = activity.binding;
                                    // Display positive angle for clarity
                                    binding.tvRotationValue.setText(activity.getString(R.string.msg_rotation_value, String.valueOf(Math.abs(angle))));
                                    binding.ivStencilImage.setRotation(activity.imageRotation);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    final String message = activity.getString(R.string.err_rotation_range, "0.0", "360.0");
                                    // Toasts go through runOnUiThread with ToastPoster kind 1,
                                    // which cancels the previous toast and shows a short one.
                                    activity.runOnUiThread(new ToastPoster(activity, message, 1));
                                    break handleInput;
                                }
                            } catch (NumberFormatException e) {
                                // A parse failure leaves the dialog open but, unlike an
                                // out-of-range angle, still reaches hideSystemUi.
                                final String message = activity.getString(R.string.err_invalid_value);
                                activity.runOnUiThread(new ToastPoster(activity, message, 1));
                            } catch (IllegalArgumentException e) {
                                final String message = activity.getString(R.string.err_invalid_value);
                                activity.runOnUiThread(new ToastPoster(activity, message, 1));
                            }
                            break;

                        case 11: // zoom input
                            // Kept so that a rejected value can be undone, because zoomLevel is
                            // written before it is checked.
                            final float previousZoom = activity.zoomLevel;
                            final String newZoomInput = trimmedInput == null ? "" : trimmedInput;

                            try {
                                final float newZoom = Float.parseFloat(newZoomInput);
                                // The parsed value is stored before the range check; a rejected
                                // value is replaced by the previous zoom.
                                activity.zoomLevel = newZoom;

                                // The negated comparisons also reject NaN, since every comparison
                                // with NaN is false; for example, 0.05, 250 or Infinity restore
                                // the previous zoom and keep the dialog open.
                                if (!(0.1F <= activity.zoomLevel) || !(activity.zoomLevel <= 100.0F)) {
                                    activity.zoomLevel = previousZoom;
                                    final String message = activity.getString(R.string.err_zoom_range, "0.1", "100.0");
                                    activity.runOnUiThread(new ToastPoster(activity, message, 1));
                                    break handleInput;
                                }
                                activity.zoomLevel = Math.max(0.1F, Math.min(activity.zoomLevel, 100.0F));

                                if (Float.isNaN(activity.zoomLevel)) {
                                    final String message = activity.getString(R.string.nan);
                                    activity.runOnUiThread(new ToastPoster(activity, message, 1));
                                    activity.zoomLevel = previousZoom;
                                    break handleInput;
                                }

                                // applyZoom receives the accepted value; for example, input "2.5"
                                // applies a zoom of 2.5.
                                activity.applyZoom(activity.zoomLevel);
                            } catch (NumberFormatException e) {
                                final String message = activity.getString(R.string.err_invalid_value);
                                activity.runOnUiThread(new ToastPoster(activity, message, 1));
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                    }

                    // Runs after every pending action that did not break out of handleInput,
                    // including values other than 10 and 11, which change nothing.
                    activity.hideSystemUi();
                }

                // Runs in every kind 1 outcome, whether or not the input was accepted.
                inputDialog.hideKeyboard();
                break;
            }
            case 2: {
                final HomeActivity activity = (HomeActivity) owner;
                final Snackbar snackbar = (Snackbar) source;

                final y3.e_2 updateManager = activity.appUpdateManager;
                // Same steps as kind 0, but for HomeActivity, whose binding exposes the progress
                // bar as field b.
                updateManager.a();
                final y3.e_2 appUpdateManager = activity.appUpdateManager;
                FlexibleUpdateListener flexibleUpdateListener = activity.flexibleUpdateListener;
                appUpdateManager.d(flexibleUpdateListener);
                final o_2 binding = activity.binding;

                final LinearProgressIndicator progress = (LinearProgressIndicator) binding.b;
                progress.setVisibility(8);
                snackbar.dismiss();
                break;
            }
            default: {
                // Runs the wrapped listener first, then dismisses the snackbar.
                final Snackbar snackbar = (Snackbar) second;
                ((View.OnClickListener) first).onClick(it);
                snackbar.dismiss();
                break;
            }
        }
    }

    /**
     * Builds a kind 3 listener, which lands in the default branch; the snackbar comes first here,
     * the reverse of the main constructor's order.
     */
    public ActionClickListener(final Snackbar second, View.OnClickListener first) {
        this(first, 3, second);
    }
}
