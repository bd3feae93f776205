// Stand-in for Google Play Billing's internal immutable list under its R8 name (x = size, y = the empty list).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class b_2 extends AbstractList<Object> {
    public static final b_2 y = new b_2(new Object[0]);

    public final int x;
    private final Object[] items;

    private b_2(Object[] items) {
        this.items = items;
        this.x = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return x;
    }
}
