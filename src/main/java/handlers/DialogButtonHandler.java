package handlers;

import app.trace.dialog.DialogActionListener;
import app.trace.dialog.DonateDialogFragment;

import kotlin.jvm.functions.Function1;

/** Hands the message dialog's confirm button to the function held; dismissing does nothing more. */
public final class DialogButtonHandler implements DialogActionListener {
    public final Function1<? super DonateDialogFragment, ?> onConfirm;

    public DialogButtonHandler(Function1<? super DonateDialogFragment, ?> onConfirm, int kind, Object extra) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onConfirm(DonateDialogFragment dialog) {
        if (onConfirm != null) {
            onConfirm.invoke(dialog);
        }
    }

    @Override
    public void onDismiss(DonateDialogFragment dialog) {
    }
}
