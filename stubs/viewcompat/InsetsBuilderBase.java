// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl; the real Builder picks the API level itself.
package viewcompat;

public final class InsetsBuilderBase extends InsetsBuilder {
    public InsetsBuilderBase(InsetsSnapshot insets) {
        super(insets);
    }
}
