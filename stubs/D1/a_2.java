// Adapter: Coil's Target under its R8 name (e = onStart, a = onError, d = onSuccess).
package D1;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public interface a_2 extends Target {
    void e();

    void a();

    void d(Drawable result);

    @Override
    default void onStart(Drawable placeholder) {
        e();
    }

    @Override
    default void onError(Drawable error) {
        a();
    }

    @Override
    default void onSuccess(Drawable result) {
        d(result);
    }
}
