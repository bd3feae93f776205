// Stand-in for androidx.core's font provider client interface; no member of it is used.
package fonts;

public interface ProviderQuery {
}
