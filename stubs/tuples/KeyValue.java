// Stand-in for kotlin.Pair (final, private fields) under an invented name: public fields first and second.
package tuples;

/**
 * Unlike kotlin.Pair, no equals, hashCode or toString: pairs compare by identity.
 */
public final class KeyValue<A, B> {
    public final A first;
    public final B second;

    public KeyValue(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
