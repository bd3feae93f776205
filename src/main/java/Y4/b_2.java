package Y4;

/**
 * Holder of a dependency component; b() returns the component.
 */
public interface b_2 {
    /**
     * The return type is Object, so users must cast it to the component type.
     */
    Object b();
}
