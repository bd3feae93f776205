// Stand-in for androidx.activity.result.ActivityResultCallback under its obfuscated method name.
package activityresult;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public interface ResultCallback extends ActivityResultCallback<ActivityResult> {
    void onResult(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        // onResult gets a new ActivityResultData built from code and data, not the library's
        // ActivityResult object itself.
        onResult(new ActivityResultData(result.getResultCode(), result.getData()));
    }
}
