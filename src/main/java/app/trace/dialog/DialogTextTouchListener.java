/*
 * Gives the text input dialog's OK and cancel buttons press feedback by swapping their text colour
 * while a finger is down, using the owning TextInputDialog only to resolve colour resources.
 */
package app.trace.dialog;

import weltaro.trace.R;

import app.trace.binding.TextInputDialogBinding;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import p5.g_2;

/**
 * kind 0 recolours binding.okButton and any other kind binding.cancelButton. Both use the same
 * press and release colours and never consume the event.
 */
public final class DialogTextTouchListener
implements View.OnTouchListener {
    public final TextInputDialogBinding binding;
    public final TextInputDialog owner;
    public final int kind;

    public DialogTextTouchListener(TextInputDialogBinding binding, TextInputDialog owner, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // default is listed first but catches every kind except 0; kind 0 skips the block and
        // reaches the OK-button code after the switch.
        switch (this.kind) {
            default: {
                TextInputDialogBinding binding = this.binding;
                g_2.e(binding, "$this_with");
                TextInputDialog dialog = this.owner;
                g_2.e(dialog, "this$0");
                // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; any other action, such
                // as ACTION_MOVE (2) or ACTION_CANCEL (3), returns without changing the colour.
                int action = motionEvent.getAction();
                TextView textView = (TextView)binding.cancelButton;
                if (action != 0) {
                    if (action != 1) return false;
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached, so this relies on touches arriving only while the dialog is shown.
                    textView.setTextColor(dialog.requireContext().getColor(R.color.input_button_released));
                    return false;
                }
                textView.setTextColor(dialog.requireContext().getColor(R.color.input_button_pressed));
                // Returning false leaves the event unconsumed, so the button's own click handling
                // still runs after the recolour.
                return false;
            }
            // Empty case: kind 0 drops out of the switch into the OK-button code below.
            case 0: 
        }
        TextInputDialogBinding binding = this.binding;
        g_2.e(binding, "$this_with");
        TextInputDialog dialog = this.owner;
        g_2.e(dialog, "this$0");
        int action = motionEvent.getAction();
        TextView textView = (TextView)binding.okButton;
        if (action != 0) {
            if (action != 1) return false;
            textView.setTextColor(dialog.requireContext().getColor(R.color.input_button_released));
            return false;
        }
        textView.setTextColor(dialog.requireContext().getColor(R.color.input_button_pressed));
        return false;
    }
}
