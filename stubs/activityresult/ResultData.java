// Stand-in for androidx.activity.result.ActivityResult (final there), read through fields.
package activityresult;

import android.content.Intent;

public class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
