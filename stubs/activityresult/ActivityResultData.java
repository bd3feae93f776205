// Stand-in for androidx.activity.result.ActivityResult under a second name; the same thing as ResultData.
package activityresult;

import android.content.Intent;

public class ActivityResultData extends ResultData {
    public ActivityResultData(int resultCode, Intent data) {
        super(resultCode, data);
    }
}
