/*
 * Represents a coroutine context as a chain of nodes, each holding one element and the context to
 * its left, with a non-chain context at the end. Lookup walks from this node leftward; removal
 * rebuilds only the nodes above the removed key; equality compares sizes, then membership.
 */
package g5

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class c_2(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element has the key, dropping it leaves just left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When the rest becomes empty, the lone element itself serves as the context instead
            // of a one-element node.
            newLeft === EmptyCoroutineContext -> element
            else -> c_2(element, newLeft)
        }
    }

    /**
     * Starts at 2 because this node and the final non-chain left each count as one element; e.g. a
     * node whose left is one more node with a plain left gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? c_2 ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: c_2): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    // Equal when both hold the same number of elements and the other one holds every element of this one
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false
        return other.size() == size() && other.containsAll(this)
}

    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
