/*
 * Receives Play Billing purchase updates and reflects each purchase in the DonateActivity held in
 * the static activity field: it marks the matching donation list item, acknowledges purchases not
 * yet acknowledged, shows a one-time thanks or pending notice, and saves a Donation record on an
 * IO coroutine. The field must be set before updates arrive; while it is null, every update is
 * dropped. Flags in the activity's encrypted preferences limit the thanks dialog to one showing
 * and the pending notice to one showing until a purchase completes. A non-OK response goes to the
 * activity's handleBillingResponse.
 */
package app.donate;

import resources.ResourceCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import miritia.tracer.ui.activity.DonateActivity;

import tuples.KeyValue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import donate.billing.ConsumeAndAcknowledgeKt;

import dialogs.ThanksDialog;

import model.DonateItem;

import dao.Donation;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import maps.MapUtils;

import coroutines.Coroutines;

import kotlinx.coroutines.Dispatchers;

public final class PurchaseListener implements PurchasesUpdatedListener {
    /**
     * Shared by all instances and read once at the start of each update.
     */
    public static DonateActivity activity;

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        final DonateActivity donateActivity = activity;

        if (donateActivity == null)
            return;

        Log.d(donateActivity.logTag, "PurchasesUpdatedListener{...}");
        final int responseCode = billingResult.responseCode;

        // Response code 0 is BillingResponseCode.OK; a null list with an OK code does nothing,
        // while any other code goes to handleBillingResponse.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                Log.d(donateActivity.logTag, "handlePurchase()");

                // A missing or empty orderId is kept as null rather than an empty string.
                String orderId = purchase.originalJson.optString("orderId");
                if (TextUtils.isEmpty(orderId)) {
                    orderId = null;
                }

                final JSONObject purchaseJson = purchase.originalJson;
                final long purchaseTimeMillis = purchaseJson.optLong("purchaseTime");

                // Raw state 4 becomes 2 (pending); every other value, including a missing field
                // that defaults to 1, becomes 1 (purchased), so one of the two branches below
                // always runs.
                int purchaseState = purchaseJson.optInt("purchaseState", 1);
                if (purchaseState != 4) {
                    purchaseState = 1;
                } else {
                    purchaseState = 2;
                }

                final int quantity = purchaseJson.optInt("quantity", 1);
                final String purchaseToken = purchase.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");

                // Only the first SKU is matched; with no SKUs the name is an empty string, never
                // null.
                ArrayList skus = purchase.getSkus();
                Object productName;
                if (skus.size() > 0) {
                    productName = skus.get(0);
                    Intrinsics.checkNotNullExpressionValue(productName, "skus[0]");
                } else {
                    productName = "";
                }

                List currentList = donateActivity.getAdapter().differ.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");

                // Linear search for the position of the item whose SkuDetails productId equals the
                // purchased SKU, giving -1 when nothing matches; items without SkuDetails yield
                // null and so never match. E.g. list [a, b, c] with a purchase of b gives 1.
                Iterator iterator = currentList.iterator();
                int indexOf = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        indexOf = -1;
                        break;
                    }

                    SkuDetails skuDetails = ((DonateItem) iterator.next()).skuDetails;
                    Object opt = skuDetails != null ? skuDetails.originalJson.optString("productId") : null;

                    if (Intrinsics.areEqual(opt, productName)) {
                        break;
                    }
                    indexOf++;
                }

                if (purchaseState == 1) {
                    Log.d(donateActivity.logTag, "PurchaseState: PURCHASED");
                    // An unmatched purchase skips the list update but still runs the rest of this
                    // branch.
                    if (indexOf >= 0) {
                        donateActivity.updateItem(indexOf, 2131230896, ResourceCompat.getColor(donateActivity, 2131099720), purchaseToken, true);
                    }

                    // A missing acknowledged field counts as acknowledged, so only an explicit
                    // false starts ConsumeAndAcknowledge, scoped to the activity lifecycle and run
                    // once it is started.
                    if (!purchaseJson.optBoolean("acknowledged", true)) {
                        LifecycleCoroutineScope coroutineScopeHolder = LifecycleOwnerKt.getLifecycleScope(donateActivity);
                        coroutineScopeHolder.launchWhenStarted((s, c) -> ConsumeAndAcknowledgeKt.ConsumeAndAcknowledge(purchaseToken, donateActivity, purchase, c));
                    }

                    Log.i(donateActivity.logTag, "OrderId: " + orderId + "  ::  productName: " + productName + "\npurchaseTime: " + purchaseTimeMillis + "  ::  purchaseState: " + purchaseState + "\npurchaseQuantity: " + quantity);

                    Log.d(donateActivity.logTag, "dismissAllDialogs()");
                    DialogFragment dialogFragment = donateActivity.currentDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }

                    SharedPreferences encryptedSharedPreferences = donateActivity.getEncryptedSharedPreferences();
                    // The flag under string resource 2131886372 records that the thanks dialog was
                    // shown, so it appears at most once across launches; it is written only after
                    // the dialog is shown.
                    if (!encryptedSharedPreferences.getBoolean(donateActivity.getString(2131886372), false)) {
                        donateActivity.getWindow().setStatusBarColor(ResourceCompat.getColor(donateActivity, 2131099706));
                        DonateActivity donateActivity2 = donateActivity;
                        donateActivity2.getWindow().setNavigationBarColor(ResourceCompat.getColor(donateActivity2, 2131099706));

                        DonateActivity donateActivity3 = donateActivity;
                        String string = donateActivity3.getString(2131886413);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.thanks_heading)");

                        DonateActivity donateActivity4 = donateActivity;
                        String string2 = donateActivity4.getString(2131886412);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.thanks_desc)");

                        DonateActivity donateActivity5 = donateActivity;
                        String string3 = donateActivity5.getString(2131886411);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.thanks_closing)");

                        DialogFragment dialog1 = new ThanksDialog(donateActivity, string, string2, string3);

                        DonateActivity donateActivity6 = donateActivity;
                        FragmentManager supportFragmentManager = donateActivity6.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");

                        // Tablets get a floating dialog; phones add the dialog as a full-screen
                        // fragment over android.R.id.content with the open transition (4097 is
                        // TRANSIT_FRAGMENT_OPEN) and a back-stack entry, so Back removes it.
                        if (donateActivity6.isTablet) {
                            dialog1.show(supportFragmentManager, "dialog");
                        } else {
                            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                            beginTransaction.setTransition(4097);
                            beginTransaction.add(android.R.id.content, dialog1, null);

                            if (!beginTransaction.isAddToBackStackAllowed()) {
                                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                            }

                            beginTransaction.addToBackStack(null);
                            beginTransaction.commit();
                        }

                        SharedPreferences encryptedSharedPreferences2 = donateActivity.getEncryptedSharedPreferences();
                        SharedPreferences.Editor edit2 = encryptedSharedPreferences2.edit();
                        edit2.putBoolean(donateActivity.getString(2131886372), true);
                        edit2.apply();
                    }

                    SharedPreferences encryptedSharedPreferences3 = donateActivity.getEncryptedSharedPreferences();
                    SharedPreferences.Editor edit3 = encryptedSharedPreferences3.edit();
                    // Clearing the pending-notice flag means a later pending purchase shows its
                    // notice again.
                    edit3.putBoolean(donateActivity.getString(2131886369), false);
                    edit3.apply();
                } else if (purchaseState == 2) {
                    Log.d(donateActivity.logTag, "PurchaseState: PENDING");

                    SharedPreferences encryptedSharedPreferences4 = donateActivity.getEncryptedSharedPreferences();
                    String string4 = donateActivity.getString(2131886369);
                    // The notice shows only while the flag is false and then sets it, so repeated
                    // pending updates do not reopen it until a completed purchase clears the flag.
                    if (!encryptedSharedPreferences4.getBoolean(string4, false)) {
                        String string5 = donateActivity.getString(2131886180);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.err_donation_pending)");

                        String string6 = donateActivity.getString(2131886136);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.close)");

                        donateActivity.showDialog(string5, string6, "", -10, 2131230918, 2131099711);

                        SharedPreferences encryptedSharedPreferences5 = donateActivity.getEncryptedSharedPreferences();
                        SharedPreferences.Editor edit4 = encryptedSharedPreferences5.edit();
                        edit4.putBoolean(donateActivity.getString(2131886369), true);
                        edit4.apply();

                    }

                    Log.d(donateActivity.logTag, "DonateListSize: " + donateActivity.getAdapter().differ.getCurrentList().size());

                    // Uses the same icon and color as the pending notice above.
                    if (indexOf >= 0) {
                        donateActivity.updateItem(indexOf, 2131230918, ResourceCompat.getColor(donateActivity, 2131099711), purchaseToken, false);
                    }

                    Log.d(donateActivity.logTag, "After Insertion Size: " + donateActivity.getAdapter().differ.getCurrentList().size());
                }
                // Every processed purchase is recorded, pending or not; productId and productDesc
                // hold the literal string "NULL", and the other six entries carry the values
                // parsed above.
                KeyValue productId = new KeyValue("productId", "NULL");
                KeyValue skuId = new KeyValue("skuId", productName);
                KeyValue productDesc = new KeyValue("productDesc", "NULL");
                KeyValue purchaseStateKey = new KeyValue("purchaseState", (Integer) purchaseState);
                KeyValue purchaseToken2 = new KeyValue("purchaseToken", purchaseToken);
                KeyValue orderIdKey = new KeyValue("orderId", (String) orderId);
                KeyValue purchaseTime = new KeyValue("purchaseTime", (Long) purchaseTimeMillis);
                KeyValue quantityKey = new KeyValue("quantity", (Integer) quantity);

                KeyValue[] entries = {productId, skuId, productDesc, purchaseStateKey, purchaseToken2, orderIdKey, purchaseTime, quantityKey};
                // The map is presized through MapUtils.mapCapacity for the eight entries, which
                // are put in array order.
                int capacity = MapUtils.mapCapacity(8);
                HashMap map = new HashMap<>(capacity);
                for (int i = 0; i < 8; i++) {
                    KeyValue entry = entries[i];
                    map.put(entry.first, entry.second);
                }
                // The insert runs on the IO dispatcher within the activity's lifecycle scope, so
                // the database write stays off the main thread.
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(donateActivity), Dispatchers.getIO(), (s, c) -> { donateActivity.getDonationDao().insert(new Donation(map)); return Unit.INSTANCE; }, 0);
            }
        } else {
            donateActivity.handleBillingResponse(responseCode);
        }
    }
}
