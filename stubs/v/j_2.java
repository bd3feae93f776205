// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.SafeFuture (R8 name; library not served): v is its future, j = set, k = setException.
package v;

import java.util.concurrent.CompletableFuture;

public final class j_2 {
    public final Delegate v = new Delegate();

    public static final class Delegate extends CompletableFuture<Object> {
        public boolean j(Object value) {
            return complete(value);
        }

        public boolean k(Throwable error) {
            return completeExceptionally(error);
        }
    }
}
