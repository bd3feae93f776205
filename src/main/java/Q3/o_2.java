package Q3;

/**
 * View binding of the home layout: a root, b update progress, c ad banner, d about, e settings and
 * f update buttons.
 */
public final class o_2 {
    /**
     * The fields are untyped, so each must be cast to its view type before use.
     */
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
