// Adapter: Kotlin's kotlin.jvm.internal.Lambda under its R8 name, for the Unit-returning o5.l_2 functions.
package p5;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public abstract class h extends Lambda<Unit> {
    public h(int arity) {
        super(arity);
    }
}
