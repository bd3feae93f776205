/*
 * Gives its WindowDelegate first say over input: a key event the delegate handles stops there, and
 * a touch-down more than five pixels beyond any edge closes the delegate's panel 0 and is
 * consumed. Background resources are loaded through DrawableLoader rather than the default lookup.
 */
package app.compat;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import drawables.DrawableLoader;

import theme.ThemeWrapper;

public final class DecorFrameLayout extends ContentFrameLayout {
    public final WindowDelegate delegate;

    public DecorFrameLayout(WindowDelegate delegate, ThemeWrapper context) {
        super(context, null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (this.delegate.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Action 0 is ACTION_DOWN; the five-pixel slack keeps near-edge touches inside, e.g. x
            // = -5 passes through while x = -6 closes the panel.
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                WindowDelegate panel = this.delegate;
                panel.closePanel(panel.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int drawableResId) {
        setBackgroundDrawable(DrawableLoader.loadDrawable(this.getContext(), drawableResId));
    }
}
