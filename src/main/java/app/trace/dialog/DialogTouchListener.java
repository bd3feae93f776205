/*
 * One touch listener class with three roles chosen by kind. Kinds 0 and 1 recolour MessageDialog's
 * positive and negative text views on press and release. Any other kind treats the owner as a
 * TapGestureHandler and reports each finger lift to it, marking whether that tap followed the
 * previous one closely. The owner is held as a plain Object and cast per kind, so a mismatched
 * owner and kind throws ClassCastException on the first touch.
 */
package app.trace.dialog;

import weltaro.trace.R;

import android.view.MotionEvent;
import android.view.View;

import gesture.TapGestureHandler;

public final class DialogTouchListener
implements View.OnTouchListener {
    /**
     * Must be a MessageDialog for kinds 0 and 1 and a TapGestureHandler for any other kind.
     */
    public final Object owner;
    public final int kind;

    public DialogTouchListener(Object object, int kind) {
        this.kind = kind;
        this.owner = object;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            default: {
                TapGestureHandler handler = (TapGestureHandler)this.owner;
                // Throws NullPointerException at once if the owner is null.
                handler.getClass();
                // Only ACTION_UP (1) counts as a tap, so a press and its release register once.
                if (motionEvent.getAction() != 1) return false;
                // A tap within 300 ms of the previous one counts as a double tap
                long elapsed = System.currentTimeMillis() - handler.lastTapTime;
                // Example: previous tap at 1000 ms and this one at 1250 ms gives elapsed 250, so
                // doubleTap stays true; at 1400 ms elapsed is 400 and it resets. A negative gap,
                // from the clock moving backwards, also resets it.
                if (elapsed < 0L || elapsed > 300L) {
                    handler.doubleTap = false;
                }
                // doubleTap is decided before onTap runs and set true only afterwards, so during
                // onTap it holds whether this tap came within 300 ms of the previous one.
                handler.onTap();
                handler.doubleTap = true;
                // The clock is read again after onTap, so time spent inside onTap is not counted
                // in the gap to the next tap.
                handler.lastTapTime = System.currentTimeMillis();
                return false;
            }
            // Press (0) and release (1) switch the negative button between two colours; other
            // actions change nothing.
            case 1: {
                MessageDialog messageDialog = (MessageDialog)this.owner;
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) return false;
                    messageDialog.binding.tvNegative.setTextColor(messageDialog.requireContext().getColor(R.color.dialog_negative_released));
                    return false;
                }
                messageDialog.binding.tvNegative.setTextColor(messageDialog.requireContext().getColor(R.color.dialog_negative_pressed));
                return false;
            }
            // Case 0 falls out of the switch into the code below, which does the same for the
            // positive button.
            case 0: 
        }
        MessageDialog messageDialog = (MessageDialog)this.owner;
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) return false;
            // On release the positive view takes the platform holo_green_dark colour.
            messageDialog.binding.tvPositive.setTextColor(messageDialog.requireContext().getColor(android.R.color.holo_green_dark));
            return false;
        }
        messageDialog.binding.tvPositive.setTextColor(messageDialog.requireContext().getColor(R.color.dialog_positive_pressed));
        return false;
    }
}
