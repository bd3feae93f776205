// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (R8 name; library not served): a tag, b future, c cancellation future, d attempted.
package v;

public final class h {
    public Object a;
    public j_2 b;
    public Object c;
    public boolean d;
}
