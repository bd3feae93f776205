// Adapter: Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal) under its R8 name, with invokeSuspend renamed i.
package i5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    protected c_2(Continuation<Object> completion) {
        super(completion);
    }

    protected abstract Object i(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return i(result);
    }
}
