package donate.billing;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity that can show a message or a short toast.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the long toast duration. showToast below uses the short one for the same kind of text.
     */
    public void showMessage(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
