/*
 * Starts a donation purchase when a donation item at a given list position is chosen. The position
 * is stored on the activity first. If the item carries SkuDetails, the code builds flow parameters
 * and checks them against what the billing client supports. It then fills an extras Bundle and
 * submits a task whose Future should yield a buy-intent Bundle within 5000 ms; on success it opens
 * ProxyBillingActivity with that bundle's PendingIntent. Each branch leaves a ResultInfo whose
 * code goes to the activity's handleBillingResponse. Separately, an item flagged as loading gets
 * its purchase token processed in a coroutine.
 */
package donate.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.a0_2;

import miritia.tracer.ui.activity.DonateActivity;

import billingcore.BillingClientCore;
import billingcore.ExtraParamsBuyIntentTask;
import billingcore.FlowParams;
import billingcore.LegacyBuyIntentTask;
import billingcore.ResultInfo;
import billingcore.ResultInfoBuilder;
import billingcore.StandardResults;
import billingcore.UpdateParams;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.L0_2;
import com.google.android.gms.internal.play_billing.N0_2;
import com.google.android.gms.internal.play_billing.m_2;

import core.UnitValue;
import coroutines.Launcher;
import events.EventFactory;
import functions.TwoArgFunction;
import model.DonateItem;
import runtime.ArityLambda;
import telemetry.EventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Two-argument callback bound to one DonateActivity; super(2) declares the arity to ArityLambda.
 */
public final class DonateSkuLaunchLambda extends ArityLambda implements TwoArgFunction {

    /**
     * The activity is the launch context, the source of the billing client and intent extras, and
     * the receiver of the selected position and the final response code.
     */
    public final DonateActivity activity;

    public DonateSkuLaunchLambda(DonateActivity donateActivity) {
        super(2);
        this.activity = donateActivity;
    }

    /**
     * Returns UnitValue.INSTANCE on every normal path, so callers get no purchase result here;
     * outcomes reach the activity through handleBillingResponse and the billing client's
     * deliverResult.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to DonateItem and the second to Number; arguments of any other
        // type fail here with ClassCastException before any state changes.
        DonateItem donateSku = (DonateItem) obj;
        int num = ((Number) obj2).intValue();

        DonateActivity activity = this.activity;
        // Stored before the SkuDetails check, so the position is recorded even when the item has
        // no details and no purchase is attempted.
        activity.selectedPosition = num;

        SkuDetails details = donateSku.skuDetails;
        // An item without SkuDetails skips the whole purchase flow and falls through to the
        // loading check.
        if (details != null) {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(details);
            boolean empty = skuDetailsList.isEmpty();
            if (empty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (empty) {
                throw null;
            }
            // The list is built from one non-null element, but these checks are shaped for lists
            // of any length; a null entry is rejected before any field is read.
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // Consistency checks run only for more than one SKU; the first SKU's type and package
            // name are the reference values.
            if (skuDetailsList.size() > 1) {
                SkuDetails skuDetails = skuDetailsList.get(0);
                String skuType = skuDetails.getType();
                int skuDetailsSize = skuDetailsList.size();
                for (int i = 0; i < skuDetailsSize; i++) {
                    SkuDetails details3 = skuDetailsList.get(i);
                    // A SKU of type "play_pass_subs" on either side exempts the pair from the
                    // same-type rule; for example "inapp" and "subs" would throw, "play_pass_subs"
                    // and "subs" would not.
                    if (!skuType.equals("play_pass_subs") && !details3.getType().equals("play_pass_subs") && !skuType.equals(details3.getType())) {
                        throw new IllegalArgumentException(
                                "SKUs should have the same type.");
                    }
                }
                // Package name comes from the SKU's raw JSON via optString, which yields an empty
                // string when the key is absent, so comparisons never meet null.
                String packageName = skuDetails.b.optString("packageName");
                int skuDetailsSize2 = skuDetailsList.size();
                for (int i2 = 0; i2 < skuDetailsSize2; i2++) {
                    SkuDetails details2 = skuDetailsList.get(i2);
                    // The same play_pass_subs exemption applies to the package-name rule.
                    if (!skuType.equals("play_pass_subs") && !details2.getType().equals("play_pass_subs") && !packageName.equals(details2.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            FlowParams flowParams = new FlowParams();
            // True only when the first SKU's JSON has a non-empty packageName; this flag later
            // requires extraParamsSupported on the client.
            flowParams.hasSkuPackageName = !empty && !skuDetailsList.get(0).b.optString("packageName").isEmpty();
            int oldSkuInfoGiven = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean noExternalTransactionId = TextUtils.isEmpty(null);
            if (oldSkuInfoGiven != 0 && !noExternalTransactionId) {
                throw new IllegalArgumentException(
                        "Please provide Old SKU purchase information(token/id) or "
                                + "original external transaction id, not both.");
            }
            flowParams.updateParams = new UpdateParams();
            // The flow params keep their own copy of the SKU list, so later reads go through
            // flowParams rather than the local list.
            flowParams.skuDetailsList = new ArrayList<>(skuDetailsList);
            L0_2 ignoredEntry = N0_2.v;
            flowParams.productDetailsList = com.google.android.gms.internal.play_billing.b_2.y;

            BillingClientCore billingClient = activity.getBillingClient();
            ResultInfo result;
            // A client that is not ready ends the attempt with SERVICE_DISCONNECTED, which is
            // logged and delivered before the response code reaches the activity.
            if (!billingClient.isReady()) {
                EventLogger logger = billingClient.eventLogger;
                result = StandardResults.SERVICE_DISCONNECTED;
                logger.log(EventFactory.create(2, 2, result));
                billingClient.deliverResult(result);
            } else {
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                // Works on another copy of the SKU list; its size decides the multi-item check and
                // the additionalSkus entries.
                skuList.addAll((ArrayList) flowParams.skuDetailsList);

                com.google.android.gms.internal.play_billing.b_2 productDetails =
                        (com.google.android.gms.internal.play_billing.b_2) flowParams.productDetailsList;
                Iterator iterator = skuList.iterator();
                // Only the first SKU supplies the productId and type passed to the buy-intent
                // task; with an empty list this would be null and the JSON read below would fail.
                SkuDetails skuDetails2 = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);

                Iterator productIterator = productDetails.iterator();
                if ((productIterator.hasNext() ? productIterator.next() : null) != null) {
                    throw new ClassCastException();
                }

                // skuJson is reused later for the skuPackageName extra, so it always reflects the
                // first SKU.
                JSONObject skuJson = skuDetails2.b;
                String productId = skuJson.optString("productId");
                String skuType = skuDetails2.getType();
                // Capability checks run in a fixed order and the first failing one decides the
                // result, each with its own StandardResults value; a "subs" SKU on a client
                // without subscription support never reaches the later checks.
                if (skuType.equals("subs") && !billingClient.subscriptionsSupported) {
                    m_2.e("BillingClient",
                            "Current client doesn't support subscriptions.");
                    EventLogger logger = billingClient.eventLogger;
                    result = StandardResults.SUBSCRIPTIONS_UNSUPPORTED;
                    logger.log(EventFactory.create(9, 2, result));
                    billingClient.deliverResult(result);
                } else if (flowParams.hasSkuPackageName && !billingClient.extraParamsSupported) {
                    m_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                    EventLogger logger = billingClient.eventLogger;
                    result = StandardResults.EXTRA_PARAMS_UNSUPPORTED;
                    logger.log(EventFactory.create(18, 2, result));
                    billingClient.deliverResult(result);
                } else if (skuList.size() > 1 && !billingClient.multiItemSupported) {
                    m_2.e("BillingClient",
                            "Current client doesn't support multi-item purchases.");
                    EventLogger logger = billingClient.eventLogger;
                    result = StandardResults.MULTI_ITEM_UNSUPPORTED;
                    logger.log(EventFactory.create(19, 2, result));
                    billingClient.deliverResult(result);
                } else if (!productDetails.isEmpty() && !billingClient.productDetailsSupported) {
                    m_2.e("BillingClient",
                            "Current client doesn't support purchases with ProductDetails.");
                    EventLogger logger = billingClient.eventLogger;
                    result = StandardResults.PRODUCT_DETAILS_UNSUPPORTED;
                    logger.log(EventFactory.create(20, 2, result));
                    billingClient.deliverResult(result);
                } else {
                    boolean extraParamsSupported = billingClient.extraParamsSupported;
                    Handler handler = billingClient.uiHandler;
                    // Labelled block so any early failure can leave with break launch after
                    // delivering its result, skipping the Future wait while still reaching
                    // handleBillingResponse.
                    launch: {
                        Future future;
                        // Clients with extra-params support get a full extras Bundle and a
                        // versioned task; other clients fall to the legacy task without a Bundle.
                        if (extraParamsSupported) {
                            boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                            boolean alternativeBillingEnabled = billingClient.alternativeBillingEnabled;
                            Bundle bundle = new Bundle();
                            bundle.putString(
                                    "playBillingLibraryVersion", billingClient.libraryVersion);
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString(
                                        "obfuscatedProfileId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString(
                                        "oldSkuPurchaseToken", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString(
                                        "originalExternalTransactionId",
                                        null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString(
                                        "paymentsPurchaseParams", null);
                            }
                            // Client-wide settings become boolean extras only when enabled, so an
                            // absent key means the feature is off.
                            if (pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            // SKU-based purchases fill parallel per-SKU lists, one entry per SKU
                            // in order, while product-based purchases take the else branch.
                            if (!skuList.isEmpty()) {
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                for (SkuDetails sku : skuList) {
                                    // Unlike the other lists, detail tokens are added only when
                                    // non-empty, so this list can be shorter than the SKU list and
                                    // is not index-aligned with it.
                                    if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(sku.b.optString(
                                                "skuDetailsToken"));
                                    }
                                    // The offer token is read from "offerIdToken" and falls back
                                    // to "offer_id_token" when the first key is missing or empty.
                                    String offerToken = sku.b.optString("offerIdToken");
                                    if (offerToken.isEmpty()) {
                                        offerToken = sku.b.optString("offer_id_token");
                                    }
                                    String offerId = sku.b.optString("offer_id");
                                    // optInt returns 0 for a missing offer_type, and 0 is treated
                                    // as no offer type.
                                    int optInt = sku.b.optInt("offer_type");
                                    String serializedDocId;
                                    serializedDocId = sku.b.optString("serializedDocid");
                                    // Empty strings and zeros are still appended so every list
                                    // keeps one slot per SKU; the has* flags record whether any
                                    // slot carries a real value.
                                    offerTokens.add(offerToken);
                                    hasOfferToken |= !TextUtils.isEmpty(offerToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(optInt));
                                    hasOfferType |= optInt != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                // Each list is sent only if at least one SKU had a value; for
                                // example offer ids "a" and "" send SKU_OFFER_ID_LIST ["a", ""],
                                // while "" and "" send nothing.
                                if (hasOfferToken) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                // The first SKU travels as productId and type on the task, so only
                                // SKUs from index 1 on go into additionalSkus; three SKUs give two
                                // entries in each list.
                                if (skuList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                    for (int i = 1; i < skuList.size(); ++i) {
                                        additionalSkus.add(skuList.get(i).b.optString("productId"));
                                        additionalSkuTypes.add(skuList.get(i).getType());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                int productCount;
                                // Lists are sized from productDetails.x minus one, which assumes
                                // that count is at least one.
                                final ArrayList<String> additionalProductIds = new ArrayList<>((productCount = productDetails.x) - 1);
                                final ArrayList<String> additionalProductTypes = new ArrayList<>(productCount - 1);
                                final ArrayList<String> productTokens = new ArrayList<>();
                                final ArrayList<String> productOfferTokens = new ArrayList<>();
                                final ArrayList<String> productDocIds = new ArrayList<>();
                                if (productCount > 0) {
                                    productDetails.get(0);
                                    throw new ClassCastException();
                                }
                                // SKU_OFFER_ID_TOKEN_LIST is always set on this branch, so the
                                // offer-token capability check below always applies to
                                // product-based purchases.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", productOfferTokens);
                                if (!productTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", productTokens);
                                }
                                if (!productDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", productDocIds);
                                }
                                if (!additionalProductIds.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalProductIds);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalProductTypes);
                                }
                            }
                            // An offer-token list on a client without offer-token support stops
                            // here with OFFER_TOKEN_UNSUPPORTED, before any task is submitted.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenSupported) {
                                EventLogger logger = billingClient.eventLogger;
                                result = StandardResults.OFFER_TOKEN_UNSUPPORTED;
                                logger.log(EventFactory.create(21, 2, result));
                                billingClient.deliverResult(result);
                                break launch;
                            }
                            boolean hasPackageName;
                            // The first SKU's package name becomes skuPackageName, and
                            // hasPackageName then decides whether buy-intent version 15 can be
                            // chosen.
                            if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                bundle.putString("skuPackageName", skuJson.optString("packageName"));
                                hasPackageName = true;
                            } else {
                                hasPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }

                            // Proxy details come from the extras of the intent that started the
                            // activity; a null intent is only logged and the purchase goes on
                            // without them.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                m_2.e("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                final String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    // The proxy package's versionName is looked up through the
                                    // PackageManager; if the package is not installed the fixed
                                    // text "package not found" is sent instead.
                                    bundle.putString("proxyPackageVersion", billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // Highest buy intent API version the connected service supports
                            final int apiVersion;
                            // Conditions are tried from highest version down; for example a client
                            // with pending purchases enabled, packageNameParamSupported false and
                            // no product details gets 9.
                            if (billingClient.productDetailsSupported && !productDetails.isEmpty()) {
                                apiVersion = 17;
                            } else if (billingClient.packageNameParamSupported && hasPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.pendingPurchasesEnabled) {
                                apiVersion = 9;
                            } else {
                                apiVersion = 6;
                            }
                            // The versioned task carries productId, type, flow params and the
                            // completed bundle; the returned Future is waited on below.
                            future = billingClient.submit(new ExtraParamsBuyIntentTask(billingClient, apiVersion, productId, skuType, flowParams, bundle), 5000L, null, handler);
                        } else {
                            // The legacy task gets only productId and type, so none of the bundle
                            // extras apply on this path.
                            future = billingClient.submit(new LegacyBuyIntentTask(billingClient, productId, skuType, 2), 5000L, null, handler);
                        }
                        try {
                            // Waits at most 5000 ms for the task's Bundle; a timeout or
                            // cancellation lands in the first catch, any other failure in the
                            // second.
                            final Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            final int responseCode = m_2.a("BillingClient", buyIntentBundle);
                            final String debugMessage = m_2.c("BillingClient", buyIntentBundle);
                            // A nonzero response code in the returned bundle becomes a ResultInfo
                            // carrying that code and the bundle's debug message, which is logged
                            // and delivered.
                            if (responseCode != 0) {
                                m_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                final ResultInfoBuilder builder = ResultInfo.builder();
                                builder.responseCode = responseCode;
                                builder.debugMessage = debugMessage;
                                result = builder.build();
                                billingClient.eventLogger.log(EventFactory.create(3, 2, result));
                                billingClient.deliverResult(result);
                                break launch;
                            }
                            // The PendingIntent from the bundle is handed to ProxyBillingActivity,
                            // which is started from this activity to show the purchase screen.
                            final Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                            intent2.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent2);
                            // On success the OK result is not passed to deliverResult; only
                            // handleBillingResponse below sees it.
                            result = StandardResults.OK;
                        } catch (TimeoutException | CancellationException ex) {
                            m_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                            final EventLogger logger = billingClient.eventLogger;
                            result = StandardResults.TIMEOUT;
                            logger.log(EventFactory.create(4, 2, result));
                            billingClient.deliverResult(result);
                        } catch (Exception ex) {
                            m_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                            final EventLogger logger = billingClient.eventLogger;
                            result = StandardResults.SERVICE_DISCONNECTED;
                            logger.log(EventFactory.create(5, 2, result));
                            billingClient.deliverResult(result);
                        }
                    }
                }
            }

            // Every branch above assigns result before reaching here, so the activity gets exactly
            // one response code per purchase attempt.
            activity.handleBillingResponse(result.responseCode);
        }

        // Runs whether or not SkuDetails were present: a loading item has ProcessPurchaseToken run
        // for it through Launcher.launch, with the activity and item captured by the lambda.
        if (donateSku.isLoading) {
            Launcher.launch(a0_2.e(activity), null, (s, c) -> ProcessPurchaseTokenKt.ProcessPurchaseToken(activity, donateSku, c), 3);
        }

        return UnitValue.INSTANCE;
    }
}
