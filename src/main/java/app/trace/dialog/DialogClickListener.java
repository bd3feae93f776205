/*
 * Turns a click on one of MessageDialog's two text views into a callback on that dialog's listener
 * and then closes the dialog; MessageDialog attaches kind 1 to its positive view and kind 0 to its
 * negative view.
 */
package app.trace.dialog;

import android.view.View;

/**
 * kind 0 reports a dismiss and any other kind a confirm. Both then dismiss the dialog, even
 * without a listener.
 */
public final class DialogClickListener
implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int kind;

    public DialogClickListener(MessageDialog messageDialog, int kind) {
        this.kind = kind;
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MessageDialog messageDialog = this.dialog;
                // The listener is read at click time rather than captured at construction, so a
                // listener assigned after the view was set up still receives the call.
                DialogActionListener dialogActionListener = messageDialog.listener;
                if (dialogActionListener != null) {
                    dialogActionListener.onDismiss(messageDialog);
                }
                messageDialog.dismiss();
                return;
            }
        }
        MessageDialog messageDialog = this.dialog;
        DialogActionListener dialogActionListener = messageDialog.listener;
        if (dialogActionListener != null) {
            dialogActionListener.onConfirm(messageDialog);
        }
        messageDialog.dismiss();
    }
}
