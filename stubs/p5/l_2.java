// Stand-in for Kotlin's kotlin.jvm.internal.Ref.ObjectRef (final) under its R8 name; callers only declare fields of it.
package p5;

public final class l_2 {
}
