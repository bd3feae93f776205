/*
 * Checks that an image shared with ACTION_SEND resolves first to the trace screen. It then starts
 * that screen with the same intent and checks that it reports the shared stream URI as its picked
 * image.
 */
package weltaro.trace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedImageTest {

    @Test
    public void sharedImageOpensTraceWithItsUri() {
        final Uri uri = Uri.parse("content://other.app/image/7");
        final Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri);
        final List<ResolveInfo> targets =
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0);
        // Only the first match is checked, so other activities may also accept the share as long
        // as the trace screen comes first.
        assertEquals(TraceImageActivity.class.getName(), targets.get(0).activityInfo.name);
        final TraceImageActivity trace = Robolectric.buildActivity(TraceImageActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uri, trace.getPickedImageUri());
    }
}
