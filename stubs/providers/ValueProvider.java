// Stand-in for a Provider-style value getter interface (javax.inject.Provider shape); no member of it is used.
package providers;

public interface ValueProvider {
}
