// Stand-in for a library registry of callbacks (origin unknown); it is only created with its owner.
package registry;

public final class CallbackRegistry {
    public CallbackRegistry(Object owner) {
    }
}
