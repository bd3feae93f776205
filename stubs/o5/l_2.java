// Adapter: Kotlin's Function1 under its R8 name, with invoke renamed g; invoke hands on to g and returns kotlin.Unit.
package o5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Unit> {
    Object g(Object p);

    @Override
    default Unit invoke(Object p) {
        g(p);
        return Unit.INSTANCE;
    }
}
