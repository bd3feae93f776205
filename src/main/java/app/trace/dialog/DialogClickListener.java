package app.trace.dialog;

import android.view.View;

/**
 * kind 0 reports a dismiss and any other kind a confirm. Both then dismiss the dialog, even
 * without a listener.
 */
public final class DialogClickListener
implements View.OnClickListener {
    public final DonateDialogFragment dialog;
    public final int kind;

    public DialogClickListener(DonateDialogFragment donateDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = donateDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DonateDialogFragment donateDialogFragment = this.dialog;
                DialogActionListener dialogActionListener = donateDialogFragment.listener;
                // The listener is optional; when it is null, only the callback is skipped.
                if (dialogActionListener != null) {
                    dialogActionListener.onDismiss(donateDialogFragment);
                }
                donateDialogFragment.dismiss();
                return;
            }
        }
        DonateDialogFragment donateDialogFragment = this.dialog;
        DialogActionListener dialogActionListener = donateDialogFragment.listener;
        if (dialogActionListener != null) {
            dialogActionListener.onConfirm(donateDialogFragment);
        }
        donateDialogFragment.dismiss();
    }
}
