// Adapter: Kotlin's kotlin.jvm.internal.Lambda under an invented name.
package runtime;

import kotlin.jvm.internal.Lambda;

public abstract class ArityLambda extends Lambda<Object> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
