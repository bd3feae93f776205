/*
 * Finds the launcher class by name from the package manager's launch intent and builds it with
 * that same intent, so the activity gets what a launch would pass it. Queued main-thread work is
 * then drained, and the decor view is drawn at its laid-out size into an ARGB bitmap written as a
 * lossless PNG. Finally the view tree is walked depth-first, and visible texts or content
 * descriptions are printed in layout order.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: boots the Application under Robolectric, launches the manifest's launcher activity,
 * saves a screenshot to target/screens/ and prints the texts on the screen.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Drains work posted during setup, so the drawn frame reflects it.
        ShadowLooper.idleMainLooper();

        final View root = activity.getWindow().getDecorView();
        // The size is read from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        final File screen = new File("target/screens/" + launcher.getSimpleName() + ".png");
        // Creates target/screens on a first run; the result is ignored because the directory may
        // already exist.
        screen.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(launcher.getName() + " started; screenshot: " + screen.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(final View view) {
        // Returning here before the recursion skips an invisible or gone view together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A text view with non-empty text prints that text; any other view, including a text view
        // with empty text, falls back to its content description in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        else if (view.getContentDescription() != null)
            System.out.println("  [" + view.getContentDescription() + "]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
