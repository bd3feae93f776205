/*
 * Tests DonateActivity end to end against BillingClient test hooks: catalogue listing,
 * response-code errors, loss of network, and a purchase followed through thanks, record,
 * acknowledgement and consumption. Billing test state is static, so it is reset both before and
 * after each test. dialogText and errorText return null when nothing is shown, so one call both
 * checks visibility and reads the text.
 */
package miritia.tracer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import dialogs.ThanksDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import miritia.tracer.R;
import model.DonateItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    @Before
    @After
    public void reset() {
        BillingClient.resetTestState();
    }

    private static void settle() throws InterruptedException {
        // Twenty-five rounds of idling and a 10 ms sleep, about a quarter second in all, give work
        // on other threads time to post back to the main looper. Idling alone would not wait for
        // that work.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static DonateActivity open() throws InterruptedException {
        final DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        settle();
        return donate;
    }

    private static SkuDetails sku(String id, String title) throws Exception {
        // The price is "1 " followed by the title, so a row's price text shows which SKU it came
        // from: Cake gives "1 Cake".
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + title + "\",\"price\":\"1 " + title + "\"}");
    }

    /**
     * Delivers one unacknowledged purchase of donate_1 with token t1 in the given state, then lets
     * the activity react.
     */
    private static void deliver(int state) throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\"donate_1\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":" + state + ",\"acknowledged\":false,\"orderId\":\"o1\",\"purchaseTime\":5,\"quantity\":1}", "")));
        settle();
    }

    private static View row(DonateActivity donate, int position) {
        final RecyclerView rv = donate.binding.layoutContent.rvDonate;
        // An exact 480 by 800 measure and layout makes the RecyclerView lay out its rows now, so
        // getChildAt finds them by position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getChildAt(position);
    }

    private static DonateItem item(DonateActivity donate) {
        return donate.getAdapter().getCurrentList().get(0);
    }

    private static String dialogText(DonateActivity donate) {
        final DialogFragment dialog = (DialogFragment) donate.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog == null || !dialog.getDialog().isShowing() ? null
                : ((TextView) dialog.getDialog().findViewById(2131362372)).getText().toString();
    }

    private static String errorText(DonateActivity donate) {
        return donate.binding.layoutError.root.getVisibility() == View.VISIBLE
                ? donate.binding.layoutError.tvError.getText().toString() : null;
    }

    private static List<Fragment> thanks(DonateActivity donate) {
        final List<Fragment> found = new ArrayList<>();
        for (Fragment f : donate.getSupportFragmentManager().getFragments()) if (f instanceof ThanksDialog) found.add(f);
        return found;
    }

    @Test
    public void opensAndListsCatalogueWithIconsByTitle() throws Exception {
        BillingClient.setTestSkuDetails(Arrays.asList(sku("donate_1", "Coffee"), sku("donate_2", "Cake")));
        final DonateActivity donate = open();
        assertTrue(donate.isBillingConnected());
        assertEquals(View.VISIBLE, donate.binding.layoutContent.rvDonate.getVisibility());
        assertEquals("Coffee", ((TextView) row(donate, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1 Cake", ((TextView) row(donate, 1).findViewById(R.id.tv_price)).getText().toString());
        // Each SKU gets its own drawable: donate_1 gets item_coffee and donate_2 gets
        // item_cupcake.
        assertEquals(R.drawable.item_coffee, donate.getAdapter().getCurrentList().get(0).iconRes);
        assertEquals(R.drawable.item_cupcake, donate.getAdapter().getCurrentList().get(1).iconRes);
    }

    @Test
    public void emptyCatalogueErrorAndOfflineShowMessages() throws Exception {
        // With no SKUs set, the error layout shows err_empty_list.
        final DonateActivity donate = open();
        assertEquals(donate.getString(R.string.err_empty_list), errorText(donate));

        // Code 6 gives an error text ending in "Response Code: 6". Losing the network then
        // replaces it with err_internet_disconnected.
        BillingClient.setTestResponseCode(6);
        donate.startConnectionToGPlay();
        settle();
        assertTrue(errorText(donate).endsWith("Response Code: 6"));

        final ConnectivityManager cm = donate.getSystemService(ConnectivityManager.class);
        // Every registered network callback is told the active network was lost, as on a
        // disconnect.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onLost(cm.getActiveNetwork());
        settle();
        assertEquals(donate.getString(R.string.err_internet_disconnected), errorText(donate));
    }

    @Test
    public void responseCodesGiveTheirDialogOrMessage() throws Exception {
        // Each code in dialogCodes pairs with the string at the same index in texts, which must
        // appear in the dialog. Code 2 goes to the error layout instead, and code 5 shows neither.
        final int[] dialogCodes = {-3, -2, 3, 4, 8};
        final int[] texts = {R.string.err_service_timeout, R.string.err_feature_not_supported,
                R.string.err_billing_unavailable, R.string.item_unavailable, R.string.err_item_not_owned};
        for (int i = 0; i < dialogCodes.length; i++) {
            BillingClient.setTestResponseCode(dialogCodes[i]);
            final DonateActivity donate = open();
            assertEquals(donate.getString(texts[i]), dialogText(donate));
        }
        BillingClient.setTestResponseCode(2);
        DonateActivity donate = open();
        assertEquals(donate.getString(R.string.err_service_unavailable), errorText(donate));

        BillingClient.setTestResponseCode(5);
        donate = open();
        assertNull(dialogText(donate));
        assertNull(errorText(donate));

        // Code -1 shows err_service_disconnected. After the code is cleared, pressing the dialog's
        // button must reconnect and reach the empty-catalogue state.
        BillingClient.setTestResponseCode(-1);
        donate = open();
        assertEquals(donate.getString(R.string.err_service_disconnected), dialogText(donate));
        BillingClient.setTestResponseCode(null);
        final DialogFragment dialog = (DialogFragment) donate.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(2131362364).performClick();
        settle();
        assertTrue(donate.isBillingConnected());
        assertEquals(donate.getString(R.string.err_empty_list), errorText(donate));
    }

    @Test
    public void buyPurchaseThanksRecordAndConsume() throws Exception {
        BillingClient.setTestSkuDetails(Collections.singletonList(sku("donate_1", "Coffee")));
        final DonateActivity donate = open();
        // A tap alone shows no dialog, starts no activity and keeps the icon; the purchase takes
        // effect only once deliver reports it.
        row(donate, 0).performClick();
        settle();
        assertEquals(R.drawable.item_coffee, item(donate).iconRes);
        assertNull(dialogText(donate));
        assertNull(shadowOf(donate).getNextStartedActivity());

        // State 1 sets a different icon, turns on isLoading and shows the token as the row's
        // message. It also adds a ThanksDialog that, at the default screen width, is not shown as
        // a dialog, and stores a record readable by token t1.
        deliver(1);
        assertEquals(2131230896, item(donate).iconRes);
        assertTrue(item(donate).isLoading);
        assertEquals("t1", item(donate).message);
        final ThanksDialog thanks = (ThanksDialog) thanks(donate).get(0);
        assertFalse(thanks.getShowsDialog());
        // The DAO read runs on a separate executor thread, and get waits for its result.
        assertNotNull(Executors.newSingleThreadExecutor().submit(() -> donate.getDonationDao().get("t1")).get());
        final boolean[] acknowledged = new boolean[1];
        // The callback passed to c records whether the first purchase in its list is acknowledged,
        // which must be true after settling.
        donate.getBillingClient().c((result, list) -> acknowledged[0] = ((Purchase) list.get(0)).isAcknowledged());
        settle();
        assertTrue(acknowledged[0]);
        // Back removes the thanks fragment, and delivering the same purchase again adds no new
        // one.
        donate.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(thanks(donate).isEmpty());
        deliver(1);
        assertTrue(thanks(donate).isEmpty());

        // A second tap on the owned row consumes it: the icon resets to -1, loading ends, and a
        // toast reports consume response 0.
        row(donate, 0).performClick();
        settle();
        assertEquals(-1, item(donate).iconRes);
        assertFalse(item(donate).isLoading);
        assertEquals("Consume Response: 0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void thanksIsADialogOnTablets() throws Exception {
        BillingClient.setTestSkuDetails(Collections.singletonList(sku("donate_1", "Coffee")));
        final DonateActivity donate = open();
        deliver(1);
        assertTrue(((DialogFragment) thanks(donate).get(0)).getDialog().isShowing());
    }

    @Test
    public void pendingPurchaseWarnsOnceAndMarksRow() throws Exception {
        BillingClient.setTestSkuDetails(Collections.singletonList(sku("donate_1", "Coffee")));
        final DonateActivity donate = open();
        // State 4 shows err_donation_pending in a dialog and sets another icon without loading.
        // After the dialog is dismissed, the same pending purchase delivered again shows no
        // dialog.
        deliver(4);
        assertEquals(donate.getString(R.string.err_donation_pending), dialogText(donate));
        assertEquals(2131230918, item(donate).iconRes);
        assertFalse(item(donate).isLoading);
        ((DialogFragment) donate.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        deliver(4);
        assertNull(dialogText(donate));
    }
}
