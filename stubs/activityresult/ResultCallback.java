// Stand-in for androidx.activity.result.ActivityResultCallback under its obfuscated method name.
package activityresult;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public interface ResultCallback extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        if (result instanceof ActivityResult) {
            ActivityResult activityResult = (ActivityResult) result;
            result = new ActivityResultData(activityResult.getResultCode(), activityResult.getData());
        }
        onResult(result);
    }
}
