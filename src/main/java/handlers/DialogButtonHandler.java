package handlers;

import app.trace.dialog.DialogActionListener;
import app.trace.dialog.MessageDialog;

import kotlin.jvm.functions.Function1;

/** Hands the message dialog's confirm button to the function held; dismissing does nothing more. */
public final class DialogButtonHandler implements DialogActionListener {
    public final Function1<? super MessageDialog, ?> onConfirm;

    /**
     * Only the function is kept. With a null function, confirming does nothing, and dismissing
     * never calls it.
     */
    public DialogButtonHandler(Function1<? super MessageDialog, ?> onConfirm, int kind, Object extra) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        if (onConfirm != null) {
            onConfirm.invoke(dialog);
        }
    }

    @Override
    public void onDismiss(MessageDialog dialog) {
    }
}
