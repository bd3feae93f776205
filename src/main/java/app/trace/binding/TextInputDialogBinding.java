/*
 * Holds the text input dialog's views as final fields: the edit text, its input layout, and the
 * cancel and OK text views. The constructor only stores the references it is given, so the caller
 * must find each view first.
 */
package app.trace.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the text_input_dialog layout.
 */
public final class TextInputDialogBinding {
    public final TextInputEditText editText;
    public final TextInputLayout layoutTextInput;
    public final TextView cancelButton;
    public final TextView okButton;

    public TextInputDialogBinding(ConstraintLayout root, TextInputEditText editText, TextInputLayout layoutTextInput, TextView cancelButton, TextView okButton) {
        this.editText = editText;
        this.layoutTextInput = layoutTextInput;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }
}
