/*
 * Keeps Google Play Billing state in static fields shared across the app. setup_billing_client
 * must run first: it stores the context, reads the four product ids from string resources, builds
 * the client and connects. A successful setup marks the client ready, recomputes ownership, and
 * asynchronously fills diamond, silver and bronze as subscriptions and gold as a one-time product.
 * Purchases started by launch_billing_flow return through purchasesUpdatedListener, which
 * acknowledges them via handlePurchase and then recomputes isPurchase.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class InApp_Purchases {
    public static BillingClient billingClient;
    /**
     * isBpClientReady is set only on a successful setup and is never reset in this class.
     * isPurchase is the app-wide ownership flag.
     */
    public static boolean isBpClientReady, isPurchase;
    public static SkuDetails diamond, silver, bronze, gold;
    public static String DIAMOND, SILVER, BRONZE, GOLD;
    /**
     * Set by setup_billing_client, and used for toasts and for starting Restart_Activity from
     * billing callbacks.
     */
    public static Context contextGlobal;

    public static PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            // A successful update hands each purchase to handlePurchase. Any other result, a user
            // cancel included, shows the debug message and opens Restart_Activity, but only when
            // that message is non-empty.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

                billingResult.getResponseCode();
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase, contextGlobal);
                }
            } else {
                try {
                    if (!billingResult.getDebugMessage().isEmpty()) {
                        Toast.makeText(contextGlobal, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(contextGlobal, Restart_Activity.class);
                        // NEW_TASK is needed because contextGlobal need not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contextGlobal.startActivity(intent);
                    }
                } catch (Exception e) {
                    // A null debug message or a failed start ends here and is only logged.
                    e.printStackTrace();
                }
            }

        }
    };
    public static BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {

        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // 0 is BillingResponseCode.OK; any other result sets nothing, so no ownership check or
            // product query happens.
            if (billingResult.getResponseCode() == 0) {
                isBpClientReady = true;
                get_owned_purchases();
                query_subscriptions();
                query_products();
            }
        }

    };
    ActivityManager activityManager = (ActivityManager) contextGlobal.getSystemService(Context.ACTIVITY_SERVICE);

    /**
     * Must run before any other method here, because billingClient and the id strings start null.
     * Calling it again builds a fresh client and replaces the static one.
     */
    public static void setup_billing_client(Context context) {
        contextGlobal = context;
        DIAMOND = context.getString(R.string.diamond);
        SILVER = context.getString(R.string.silver);
        BRONZE = context.getString(R.string.bronze);
        GOLD = context.getString(R.string.gold);

        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(billingClientStateListener);

        }

    }

    public static void launch_billing_flow(Activity activity, SkuDetails skuDetails) {

        // skuDetails must be non-null, since getSku is called on it first. The purchase outcome
        // arrives later through purchasesUpdatedListener; this result only says whether the flow
        // could start.
        Log.d("sku",skuDetails.getSku());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);

        switch (responseCode.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                Toast.makeText(activity, "Billing Unavailable!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public static void query_subscriptions() {
        List<String> skuList = new ArrayList<>();
        skuList.add(DIAMOND);
        skuList.add(SILVER);
        skuList.add(BRONZE);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                try {
                    // A null list throws at size(), and the empty catch leaves the three fields
                    // unchanged. An empty list clears all three. Ids absent from a non-empty list
                    // keep their previous value.
                    if (skuDetailsList.size() > 0) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            Log.d("inapplist", skuDetails.getTitle());
                            if (skuDetails.getSku().equals(DIAMOND)) {
                                diamond = skuDetails;
                            } else if (skuDetails.getSku().equals(SILVER)) {
                                silver = skuDetails;
                            } else if (skuDetails.getSku().equals(BRONZE)) {
                                bronze = skuDetails;
                            }
                        }
                    } else {
                        diamond = null;
                        silver = null;
                        bronze = null;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public static void query_products() {
        List<String> skuList = new ArrayList<>();
        skuList.add(GOLD);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                try {
                    // Same rules as query_subscriptions, for the single gold product.
                    if (skuDetailsList.size() > 0) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            Log.d("inapplist", skuDetails.getTitle());
                            if (skuDetails.getSku().equals(GOLD)) {
                                gold = skuDetails;
                                String gold_price = skuDetails.getPrice();
                            }
                        }
                    } else {
                        gold = null;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Reads the client's cached purchases synchronously, one-time products first. isPurchase
     * becomes true on a GOLD one-time purchase; otherwise subscriptions are scanned for DIAMOND,
     * SILVER or BRONZE. In each scan a non-matching entry sets false and the loop goes on, while a
     * match breaks. An empty but non-null list runs no iteration and leaves isPurchase at its
     * prior value.
     */
    public static void get_owned_purchases() {
        Purchase.PurchasesResult queryPurchase = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> inapp_purchaselist = queryPurchase.getPurchasesList();
        queryPurchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> subscription_purchaselist = queryPurchase.getPurchasesList();


        if (inapp_purchaselist != null) {
            for (Purchase purchase : inapp_purchaselist) {
                if (purchase.getSku().equals(GOLD)) {
                    isPurchase = true;
                    break;
                }
                isPurchase = false;
            }
        } else {
            isPurchase = false;
        }
        if (!isPurchase) {

            if (subscription_purchaselist != null) {
                for (Purchase purchase : subscription_purchaselist) {
                    if (purchase.getSku().equals(DIAMOND) || purchase.getSku().equals(SILVER) || purchase.getSku().equals(BRONZE)) {
                        isPurchase = true;
                        break;
                    }
                    isPurchase = false;
                }
            }else {
                isPurchase=false;
            }

        }

    }

    /**
     * Sets isPurchase from the first purchase whose id is one of the four products, and opens
     * Restart_Activity when that turns it from false to true. For example, with [other, GOLD] and
     * isPurchase true, other sets false, then GOLD finds false, restarts and sets true. An empty
     * list sets false, and a null list throws at size().
     */
    public static void updatePurchases(List<Purchase> genuineCCPurchases) {

        new ArrayList<>();
        if (genuineCCPurchases.size() > 0) {
            for (Purchase genuinePurchase : genuineCCPurchases) {

                if (genuinePurchase.getSku().equals(DIAMOND) ||
                        genuinePurchase.getSku().equals(SILVER) ||
                        genuinePurchase.getSku().equals(BRONZE) ||

                        genuinePurchase.getSku().equals(GOLD)) {
                    if (!isPurchase) {
                        Intent intent = new Intent(contextGlobal, Restart_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contextGlobal.startActivity(intent);
                        isPurchase = true;
                    }

                    break;
                } else {
                    isPurchase = false;
                }
            }
        } else {
            isPurchase = false;
        }
    }

    /**
     * Only PURCHASED purchases are handled, so pending ones are skipped. An unacknowledged
     * purchase is acknowledged with its token, and ownership is refreshed only when that succeeds;
     * an already acknowledged one refreshes at once.
     */
    public static void handlePurchase(Purchase purchase,Context context) {


        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            onPurchasedItemDialog(context);
                        }
                    }
                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            } else {
                onPurchasedItemDialog(context);
            }
        }


    }

    /**
     * Only recomputes isPurchase through get_owned_purchases and shows nothing.
     */
    public static void onPurchasedItemDialog(Context context) {
        get_owned_purchases();
    }
}
