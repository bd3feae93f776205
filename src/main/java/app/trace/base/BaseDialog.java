package app.trace.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment whose subclasses build their view in a two-argument onCreateView.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Subclasses implement this one. The Bundle is dropped, so saved state never reaches them
     * here.
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
