// Adapter: Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal) under an invented name; subclasses override create(completion, value), in that order.
package coroutines;

import continuations.SuspendContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Unlike SuspendLambda, create(value, completion) hands on to create(completion, value) and first
 * wraps any completion that is no SuspendContinuation in Forwarding; that overload throws unless a
 * subclass overrides it.
 */
public abstract class SuspendBlock extends SuspendLambda implements SuspendContinuation {
    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public SuspendContinuation create(SuspendContinuation completion, Object value) {
        throw new UnsupportedOperationException("create(SuspendContinuation, Object) has not been overridden");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        SuspendContinuation own = completion instanceof SuspendContinuation
                ? (SuspendContinuation) completion
                : new Forwarding((Continuation<Object>) completion);
        return (Continuation<Unit>) (Continuation<?>) create(own, value);
    }

    private static final class Forwarding implements SuspendContinuation {
        private final Continuation<Object> target;

        Forwarding(Continuation<Object> target) {
            this.target = target;
        }

        @Override
        public CoroutineContext getContext() {
            return target.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            target.resumeWith(result);
        }
    }
}
