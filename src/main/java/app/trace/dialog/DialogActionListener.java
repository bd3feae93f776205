package app.trace.dialog;

/**
 * Callbacks from the dialog's text views; each fires before the dialog is dismissed.
 */
public interface DialogActionListener {
    void onConfirm(MessageDialog dialog);

    void onDismiss(MessageDialog dialog);
}
