package app.trace.dialog;

/**
 * Callbacks from the dialog's text views; each fires before M(false, false) is called.
 */
public interface DialogActionListener {
    void onConfirm(DonateDialogFragment dialog);

    void onDismiss(DonateDialogFragment dialog);
}
