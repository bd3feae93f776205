// Stand-in for appcompat's AppCompatDelegateImpl (not public in appcompat): the fields and calls used here.
package app.compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Abstract here, so every body comes from a subclass, unlike appcompat's concrete delegate.
 */
public abstract class WindowDelegate {
    public View actionModeView;
    public Rect tempRect1;
    public Rect tempRect2;
    public ViewGroup subDecor;
    public Context context;
    public View statusGuard;
    public boolean overlayActionMode;

    public abstract boolean handleKeyEvent(KeyEvent event);

    public abstract Object getPanelState(int featureId);

    public abstract void closePanel(Object panel, boolean closeMenu);

    public abstract void applyNightMode(boolean allowRecreation, boolean updateConfiguration);
}
