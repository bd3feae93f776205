package app.trace.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g0.k;

/**
 * Dialog fragment whose subclasses build their view in a two-argument onCreateView.
 */
public abstract class BaseDialog extends k {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View v(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }
}
