// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl: hands on to WindowInsetsCompat.Builder.
package viewcompat;

import androidx.core.view.WindowInsetsCompat;

import graphicsutil.InsetValues;

public abstract class InsetsBuilder {
    private final WindowInsetsCompat.Builder builder;

    InsetsBuilder(InsetsSnapshot insets) {
        this.builder = new WindowInsetsCompat.Builder(insets.compat);
    }

    public void setSystemWindowInsets(InsetValues values) {
        builder.setSystemWindowInsets(values.insets);
    }

    public InsetsSnapshot toInsets() {
        return new InsetsSnapshot(builder.build());
    }
}
