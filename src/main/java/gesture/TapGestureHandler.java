package gesture;

/**
 * Tap timing state read and written by DialogTouchListener's kinds other than 0 and 1.
 */
public abstract class TapGestureHandler {
    /**
     * Both fields start at 0 and false until a tap handler writes them.
     */
    public long lastTapTime;
    public boolean doubleTap;

    public abstract void onTap();
}
