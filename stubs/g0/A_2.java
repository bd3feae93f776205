// Adapter: AndroidX ActivityResultContracts under an R8 name; kind 2 = StartActivityForResult, 3 = StartIntentSenderForResult.
package g0;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public class A_2 extends ActivityResultContract<Object, Object> {
    public final ActivityResultContract contract;

    public A_2(int kind) {
        switch (kind) {
            case 2:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            case 3:
                contract = new ActivityResultContracts.StartIntentSenderForResult();
                break;
            default:
                throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
