// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl30; the real Builder picks the API level itself.
package viewcompat;

public final class InsetsBuilderApi30 extends InsetsBuilder {
    public InsetsBuilderApi30(InsetsSnapshot insets) {
        super(insets);
    }
}
