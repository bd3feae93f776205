// Stand-in for androidx.fragment's Fragment, as the receiver of an activity result.
package fragments;

import android.content.Intent;

public interface HostedFragment {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
