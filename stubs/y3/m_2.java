// Stand-in for Play in-app update's AppUpdateOptions (and its builder) under its R8 name; appupdate.UpdateOptions is its other name.
package y3;

public final class m_2 extends appupdate.UpdateOptions {
    public m_2(int type) {
        super(type);
    }

    /** newBuilder: the options carry only the type, so the builder is the options object. */
    public static m_2 a(int type) {
        return new m_2(type);
    }

    /** build */
    public m_2 a() {
        return this;
    }
}
