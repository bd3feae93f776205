// Stand-in for androidx.activity.result.ActivityResult, read through fields.
package activityresult;

import android.content.Intent;

public class ActivityResultData {
    public int resultCode;
    public Intent data;
}
