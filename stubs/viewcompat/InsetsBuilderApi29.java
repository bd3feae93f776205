// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl29; the real Builder picks the API level itself.
package viewcompat;

public final class InsetsBuilderApi29 extends InsetsBuilder {
    public InsetsBuilderApi29(InsetsSnapshot insets) {
        super(insets);
    }
}
