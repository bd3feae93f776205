/*
 * Serves HomeActivity as its activity-result callback, purchases listener and billing connection
 * listener. The index given at construction picks the activity-result branch: 0 handles an image
 * pick by opening TraceImageActivity with the picked URI, and any other value logs the outcome of
 * an update flow. The purchases callback decides whether any non-pending purchase exists; if so it
 * hides the ad view and clears the activity's flag, otherwise it may post a UI task. A finished
 * billing setup can lead to the purchases query, which reports back to this same listener.
 */
package donate.billing;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import activityresult.ResultCallback;
import activityresult.ResultData;

import weltaro.trace.TraceImageActivity;

import miritia.tracer.ui.activity.HomeActivity;

import billingcore.PurchasesListener;
import billingcore.ResultInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import Q3.o_2;

import runtime.Checks;

import tasks.IndexedRunnable;

import java.util.Iterator;
import java.util.List;

/**
 * One class handles several callback types; index only matters for onResult, while the billing
 * callbacks ignore it.
 */
public final class HomeCallbackListener implements ResultCallback, PurchasesListener, BillingClientStateListener {
    public final int index;
    public final HomeActivity activity;

    public HomeCallbackListener(HomeActivity homeActivity, final int n) {
        this.index = n;
        this.activity = homeActivity;
    }

    @Override
    public void onResult(final Object o) {
        final int index = this.index;
        final HomeActivity activity = this.activity;
        final ResultData result = (ResultData) o;
        switch (index) {
            case 0:
                // A result code of -1 (RESULT_OK) with non-null data opens the trace screen;
                // cancelled picks and missing data do nothing.
                if (result.resultCode == -1) {
                    Intent data = result.data;
                    if (data != null) {
                        Uri uri = data.getData();
                        Intent intent = new Intent(activity, TraceImageActivity.class);
                        // The URI is passed as a string; String.valueOf turns a null URI into the
                        // text "null" rather than skipping the extra.
                        intent.putExtra("key_uri_picked_image", String.valueOf(uri));
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                String tag = activity.tag;
                Log.d(tag, "updateResultLauncher:: registerForActivityResult()");
                int resultCode = result.resultCode;
                // 0 (RESULT_CANCELED) is only logged, -1 (RESULT_OK) needs no action, and any
                // other code shows a message from a string resource to the user.
                if (resultCode == 0) {
                    Log.d(tag, "updateResultLauncher:: RESULT_CANCELLED");
                } else if (resultCode != -1) {
                    Log.d(tag, "updateResultLauncher:: (NOT) RESULT_OK");
                    String string = activity.getString(2131886429);
                    activity.showMessage(string);
                }
                break;
        }
    }

    @Override
    public void onPurchases(final ResultInfo result, final List purchases) {
        HomeActivity activity = this.activity;
        // purchases is read without a null check, so the caller must pass a list, possibly empty.
        Log.d(activity.tag, "queryPurchases() :: Size: " + purchases.size());
        Iterator it = purchases.iterator();
        boolean isPurchased = false;
        // The outer loop always runs exactly once; the inner loop walks every purchase but stops
        // testing once one counts as purchased.
        while (true) {
            loop1:
            while (it.hasNext()) {
                Object next = it.next();
                if (!isPurchased) {
                    // A purchase state of 4 means pending, anything else counts as purchased
                    boolean b = (((Purchase) next).c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1;
                    if (b) {
                        isPurchased = true;
                        continue loop1;
                    }
                }
            }
            break;
        }
        if (isPurchased) {
            o_2 binding = activity.binding;
            // Binding must be set before purchases arrive; a null binding is reported through
            // Checks.throwUninitialized and never dereferenced.
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((AdView) binding.c).setVisibility(8);
            // Visibility 8 is View.GONE, so the ad view stops taking layout space; flag is cleared
            // along with it.
            activity.flag = false;
        } else if (!activity.flag) {
            // With no qualifying purchase, the indexed UI task is posted only while flag is false.
            activity.runOnUiThread(new IndexedRunnable(activity, 13));
        }
        Log.d(activity.tag, "isPurchased: " + isPurchased);
    }

    /** Once the billing client is connected, the purchases are queried as on resume. */
    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        if (activity.billingClient.b()) {
            activity.billingClient.c(this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

}
