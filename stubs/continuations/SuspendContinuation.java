// Adapter: Kotlin's kotlin.coroutines.Continuation under an invented name.
package continuations;

import kotlin.coroutines.Continuation;

public interface SuspendContinuation extends Continuation<Object> {
}
