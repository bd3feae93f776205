package W4;

import M0.j_2;

/**
 * Application component manager: builds the component through its supplier once and keeps it.
 */
public final class g_2 implements Y4.b_2 {

    public final j_2 supplier;
    public final Object lock = new Object();
    /**
     * volatile lets the double-checked lock publish a fully built component to other threads.
     */
    public volatile Object component;

    public g_2(final j_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object b() {
        // The unlocked read comes first, and the second check under the lock keeps supplier.a() to
        // one successful call.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.a();
                }
            }
        }
        return component;
    }
}
