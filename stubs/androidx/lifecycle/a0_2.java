// Adapter: AndroidX LifecycleOwnerKt under its R8 name (e = getLifecycleScope).
package androidx.lifecycle;

public final class a0_2 {
    private a0_2() {
    }

    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
