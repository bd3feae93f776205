// Adapter: AndroidX AppCompatActivity under its R8 name, with the obfuscated members its subclasses call.
package j;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import g0.F_2;

public class k extends AppCompatActivity {

    public final F_2 A() {
        return new F_2(getSupportFragmentManager());
    }

    public final void I(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final a.a_2 z() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new a.a_2(actionBar);
    }

    public final g.g_2 x(ActivityResultContract<Object, Object> contract, ActivityResultCallback<Object> callback) {
        return new g.g_2(registerForActivityResult(contract, callback));
    }

    public final void u(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }
}
