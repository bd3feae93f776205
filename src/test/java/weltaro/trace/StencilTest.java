/*
 * Drives the stencil feature on a generated 100 by 100 picture. Each test starts the trace screen
 * with a file URI, waits until the original is cached, presses the stencil button, and then reads
 * the saved cached_stencil.png and the displayed drawable. Results from background work are
 * awaited by polling, which idles the main looper and sleeps so that posts from other threads get
 * run. Sliders are released through their registered touch listeners. The cached parameters and
 * the file's timestamp show whether a stencil was regenerated or the saved file was reused.
 */
package weltaro.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import databinding.StencilOptionsBinding;

/** The stencil job: btn_stencil -> loadStencil -> generateStencil -> createStencil -> ImageLoadCallback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StencilTest {

    /**
     * The file is passed as a file URI string under key_uri_picked_image, the extra the trace
     * screen reads its picked image from.
     */
    private static TraceImageActivity start(File picked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraceImageActivity.class)
                .putExtra("key_uri_picked_image", Uri.fromFile(picked).toString());
        return Robolectric.buildActivity(TraceImageActivity.class, intent).setup().get();
    }

    /** A 100x100 white picture with a black filled square from 30 to 70. */
    private static File square() throws Exception {
        // drawRect fills pixels 30 through 69 on both axes, so the square's borders lie at 30 and
        // at 69/70, where the stencil checks probe.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(30, 30, 70, 70, paint);
        // Each call overwrites the same file in the app cache dir.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about 5 seconds, before the final assertion
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs anything posted during the final sleep before the condition is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** CacheOriginalBitmap has saved cached_original_bitmap.png and told its listener. */
    private static boolean originalCached() {
        // Depends on the activity logging exactly this message under the TraceImageActivity tag;
        // changing that text breaks the tests that await it.
        return ShadowLog.getLogsForTag("TraceImageActivity").stream().anyMatch(l -> l.msg.equals("Original bitmap cached"));
    }

    private static boolean shown(TraceImageActivity activity) {
        // Callers clear the image drawable before waiting, so a stale image cannot satisfy the
        // drawable half of this check.
        return activity.binding.pbStenciling.getVisibility() == View.GONE
                && activity.binding.ivStencilImage.getDrawable() != null;
    }

    /** Releases a slider at a value: its real touch listener (SliderChangeListener) gets onStopTrackingTouch. */
    @SuppressWarnings("unchecked")
    private static void release(Slider slider, float value) throws Exception {
        // setValue fires only change listeners, not touch listeners, so the touch listeners are
        // then called by hand.
        slider.setValue(value);
        // touchListeners is a private field declared on Slider's superclass; this lookup only
        // works when the runtime class is Slider itself and not a subclass.
        Field field = slider.getClass().getSuperclass().getDeclaredField("touchListeners");
        field.setAccessible(true);
        for (Slider.OnSliderTouchListener l : (List<Slider.OnSliderTouchListener>) field.get(slider)) {
            l.onStopTrackingTouch(slider);
        }
    }

    private static Bitmap read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream returns null for bytes it cannot decode, and the pixel reads that
            // follow would then throw.
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int centre(TraceImageActivity activity) {
        Bitmap b = ((BitmapDrawable) activity.binding.ivStencilImage.getDrawable()).getBitmap();
        // Samples the centre pixel of the bitmap currently shown, (50, 50) for the square.
        return dark(b, b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int dark(Bitmap b, int x, int y) {
        // Only the red channel is read; below 128 counts as dark (1), otherwise light (0).
        return Color.red(b.getPixel(x, y)) < 128 ? 1 : 0;
    }

    @Test
    public void stencilOfPickedImageIsDrawnSavedAndShown() throws Exception {
        TraceImageActivity activity = start(square());
        File stencil = new File(activity.getFilesDir(), "cached_stencil.png");
        // The stencil is requested only after the original has been cached.
        await(StencilTest::originalCached);

        activity.binding.btnStencil.performClick();
        // The progress bar must be visible straight after the click, before any queued work has
        // run.
        assertEquals(View.VISIBLE, activity.binding.pbStenciling.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The first stencil request puts up a fragment tagged dialog. The test removes it without
        // pressing any of its buttons, then waits for the file and the shown stencil.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentByTag("dialog")).commitNow();
        await(() -> stencil.exists() && shown(activity));

        Bitmap b = read(stencil);
        assertEquals(100, b.getWidth());
        // Each border is probed at three neighbouring pixels and the results are OR-ed, so the
        // traced line may sit one pixel to either side of x 30 or y 69.
        assertEquals(1, dark(b, 30, 50) | dark(b, 29, 50) | dark(b, 31, 50));
        assertEquals(1, dark(b, 50, 69) | dark(b, 50, 70) | dark(b, 50, 71));
        // The square's inside at (50, 50) and the white corner at (5, 5) are both light, so the
        // default stencil traces only the outline.
        assertEquals(0, dark(b, 50, 50));
        assertEquals(0, dark(b, 5, 5));
        assertEquals(0, centre(activity));

        // The sheet's hide button collapses the sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.stencilBottomSheetBehavior.getState());
        activity.binding.stencilOptions.ibStencilVisibility.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.stencilBottomSheetBehavior.getState());

        // The next press of the stencil button restores the original, without the dialog again.
        activity.binding.ivStencilImage.setImageDrawable(null);
        activity.binding.btnStencil.performClick();
        await(() -> shown(activity));
        // The centre is now dark, which tells the restored original apart from the outline-only
        // stencil.
        assertEquals(1, centre(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertFalse(activity.isStencilPanelHidden());
        assertEquals(View.GONE, activity.binding.stencilOptions.llBottomSheet.getVisibility());
    }

    /** Sliders: Canny low/high x2.55, blur 12-(2d+1), thickness 0 filled (-1), 1..3 as is, 4..11 to 5..19. */
    @Test
    public void slidersMapToParametersAndSameValuesReuseTheCache() throws Exception {
        TraceImageActivity activity = start(square());
        File stencil = new File(activity.getFilesDir(), "cached_stencil.png");
        await(StencilTest::originalCached);
        StencilOptionsBinding options = activity.binding.stencilOptions;
        activity.binding.btnStencil.performClick();
        await(() -> shown(activity));
        // Under the slider mapping these defaults match low 40, high 80, blur 3 and thickness 2:
        // 40×2.55=102, 80×2.55=204, 12−(2·3+1)=5.
        assertEquals(102.0, activity.cachedStencilX, 0);
        assertEquals(204.0, activity.cachedStencilY, 0);
        assertEquals(5.0, activity.cachedStencilDensity, 0);
        assertEquals(2, activity.cachedThickness);

        // Each row holds red, green, blue and thickness slider values, then the expected low,
        // high, density and thickness. For example, row two gives 1×2.55=2.55, 3×2.55=7.65,
        // 12−(2·5+1)=1 and a thickness of 3 kept as is. Row four gives 11 → 2·11−3=19.
        double[][] cases = {{10, 100, 0, 0, 25.5, 255, 11, -1}, {1, 3, 5, 3, 2.55, 7.65, 1, 3},
                {40, 80, 1, 4, 102, 204, 9, 5}, {40, 80, 1, 11, 102, 204, 9, 19}};
        for (double[] c : cases) {
            activity.binding.ivStencilImage.setImageDrawable(null);
            options.slBrightnessRed.setValue((float) c[0]);
            options.slBrightnessGreen.setValue((float) c[1]);
            options.slBrightnessBlue.setValue((float) c[2]);
            // Only the thickness slider gets a touch release, yet the expected values show that
            // the three colour sliders' new values are used as well.
            release(options.slBrightness, (float) c[3]);
            // Also waiting on the thickness stops a row from accepting the previous row's stencil.
            await(() -> shown(activity) && activity.cachedThickness == (int) c[7]);
            assertEquals(c[4], activity.cachedStencilX, 0);
            assertEquals(c[5], activity.cachedStencilY, 0);
            assertEquals(c[6], activity.cachedStencilDensity, 0);
            if (c[3] == 0) {
                // Thickness slider 0 maps to −1, a filled contour, so the square's inside turns
                // dark.
                assertEquals(1, dark(read(stencil), 50, 50)); // filled contour
            }
        }

        // The same values reuse the saved file; another value makes a new one.
        assertTrue(stencil.setLastModified(1000));
        activity.binding.ivStencilImage.setImageDrawable(null);
        // Slider 11 repeats the last row's parameters, so the saved stencil is shown again and its
        // timestamp stays 1000.
        release(options.slBrightness, 11);
        await(() -> shown(activity));
        assertEquals(1000, stencil.lastModified());
        activity.binding.ivStencilImage.setImageDrawable(null);
        // Slider 10 maps to 2·10−3=17, a new parameter set, so a new file is written.
        release(options.slBrightness, 10);
        await(() -> shown(activity) && activity.cachedThickness == 17);
        assertTrue(stencil.exists() && stencil.lastModified() != 1000);
    }

    @Test
    public void noPickedImageShowsTheErrorToast() {
        // A text share carries no image stream, so the screen has no picked URI and the stencil
        // button shows the null-URI toast.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        TraceImageActivity activity = Robolectric.buildActivity(TraceImageActivity.class, intent).setup().get();
        activity.binding.btnStencil.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.err_stencil_img_uri_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stencilThatFailsToLoadShowsTheErrorAndTogglesBack() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // Plain text passes as the picked image, so loading it for the stencil fails.
        Files.write(picked.toPath(), "not an image".getBytes());
        TraceImageActivity activity = start(picked);
        shadowOf(Looper.getMainLooper()).idle();
        // Hides the error first, so the wait below proves that the stencil failure showed it
        // again.
        activity.binding.tvError.setVisibility(View.GONE);
        activity.binding.btnStencil.performClick();
        // After the failure, the error is shown and the stencil panel is reported as not hidden.
        await(() -> activity.binding.tvError.isShown() && !activity.isStencilPanelHidden());
        assertEquals(activity.getString(0x7f12006e), activity.binding.tvError.getText().toString());
        // The options sheet's layout stays gone after the failed load.
        assertEquals(View.GONE, activity.binding.stencilOptions.llBottomSheet.getVisibility());
    }
}
