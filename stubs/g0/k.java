// Adapter: AndroidX DialogFragment under its R8 name; routes the real callbacks to the obfuscated hooks.
package g0;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class k extends o_2 {
    public Dialog z0;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        z0 = getDialog();
        return inflater;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v(inflater, container);
    }

    public View v(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        D(view, savedInstanceState);
    }

    public void D(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        B();
    }

    public void B() {
        super.onResume();
    }

    @Override
    public int getTheme() {
        return N();
    }

    public int N() {
        return super.getTheme();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        z0 = getDialog();
    }

    public final void M(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final int P(a_2 transaction, String tag) {
        return show(transaction.transaction, tag);
    }

    public final void Q(F_2 manager, String tag) {
        show(manager.manager, tag);
    }
}
