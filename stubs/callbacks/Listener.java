// Stand-in for a library listener interface of unknown origin; no member of it is used.
package callbacks;

public interface Listener {
}
