/*
 * Offers a yearly subscription, showing its price plus an equivalent price computed from it, and
 * starts purchases through BillingManager. onCreate checks and binds the layout and attaches
 * listeners to the two cards, the header image and the action text. onResume closes the screen
 * when in-app purchase is off or a subscription is active; otherwise it registers for billing
 * events and fills the title and prices. startPurchase shows a dialog and asks BillingManager to
 * buy. A later onResume clears the dialog, and a successful PurchaseCompleteEvent closes the
 * activity.
 */
package com.daldaro.hotgossip.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.clicklisteners.ClickActionListener;
import app.clicklisteners.MenuActionClickListener;
import app.clicklisteners.MixedClickListener;
import app.settings.AppConfig;

import billing.BillingManager;

import binding.PremiumBinding;

import events.EntitiesChangedEvent;

import listeners.OnClickListenerF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsTracker;

public class PremiumActivity extends AppCompatActivity {
    /**
     * Non-null while a purchase dialog is showing. startPurchase creates one only when this is
     * null, and onResume dismisses it and resets it, so the next purchase can open a new one.
     */
    public AlertDialog dialog;

    public BillingManager billingManager;

    public PremiumBinding binding;

    public AnalyticsTracker analytics;

    /**
     * Builds both price lines from the yearly subscription id. The first scales the price to a
     * 360-day span as amount × 360 / period days. So 30.00 over 360 days gives 30.00, and 4.99
     * over 30 days gives 59.88. The arithmetic is floating-point, so a zero period yields Infinity
     * or NaN rather than an exception. The result is prefixed with the currency symbol and rounded
     * to two decimals with the default locale's separator.
     */
    public final void updatePrices() {
        String yearlySubscriptionId = AppConfig.getYearlySubscriptionId();

        binding
                .equivalentPriceText
                .setText(getString(
                        2132017664,
                        new Object[]{
                                String.format(
                                        "%s%.2f",
                                        billingManager.getCurrencySymbol(),
                                        billingManager.getPriceAmount(yearlySubscriptionId) * 360.0f
                                                / billingManager.getBillingPeriodDays(yearlySubscriptionId)
                                ),
                                getString(2132017663)
                        }
                ));
        // The second line pairs BillingManager's formatted price string with another string
        // resource in one format string.
        binding
                .priceText
                .setText(getString(
                        2132017454,
                        new Object[]{
                                billingManager.getFormattedPrice(AppConfig.getYearlySubscriptionId()),
                                getString(2132017452)
                        }
                ));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingManager = BillingManager.getInstance(this);
        analytics = AnalyticsTracker.getInstance(this);

        View inflate = getLayoutInflater().inflate(2131558438, null, false);
        // i follows the id under check, so the exception names the first view that is missing.
        int i = 2131361932;

        ImageView imageView = (ImageView) p_2.p(inflate, 2131361932);
        if (imageView != null) {
            i = 2131361937;
            TextView textView = (TextView) p_2.p(inflate, 2131361937);
            if (textView != null) {
                i = 2131362016;
                // This linear layout isn't passed to the binding, but it must still exist or
                // creation fails.
                LinearLayout linearLayout = (LinearLayout) p_2.p(inflate, 2131362016);
                if (linearLayout != null) {
                    i = 2131362147;
                    TextView textView2 = (TextView) p_2.p(inflate, 2131362147);
                    if (textView2 != null) {
                        i = 2131362154;
                        CardView cardView = (CardView) p_2.p(inflate, 2131362154);
                        if (cardView != null) {
                            i = 2131362155;
                            CardView cardView2 = (CardView) p_2.p(inflate, 2131362155);
                            if (cardView2 != null) {
                                i = 2131362548;
                                TextView textView3 = (TextView) p_2.p(inflate, 2131362548);
                                if (textView3 != null) {
                                    i =
                                            2131362549;
                                    TextView textView4 = (TextView) p_2.p(
                                            inflate,
                                            2131362549
                                    );
                                    if (textView4 != null) {
                                        // The root is cast to ScrollView, so the layout's
                                        // top-level view has to be one.
                                        binding = new PremiumBinding(
                                                (ScrollView) inflate,
                                                imageView,
                                                textView,
                                                textView2,
                                                cardView,
                                                cardView2,
                                                textView3,
                                                textView4
                                        );
                                        setContentView((ScrollView) inflate);
                                        binding
                                                .secondCard
                                                .setOnClickListener(new MenuActionClickListener(
                                                        1,
                                                        this
                                                ));
                                        binding
                                                .firstCard
                                                .setOnClickListener(new ClickActionListener(
                                                        0,
                                                        this
                                                ));
                                        binding
                                                .headerImage
                                                .setOnClickListener(new OnClickListenerF(
                                                        2,
                                                        this
                                                ));
                                        binding
                                                .actionText
                                                .setOnClickListener(new MixedClickListener(
                                                        0,
                                                        this
                                                ));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i))
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Posted as sticky, so a subscriber that registers after this activity is gone still
        // receives it.
        EventBus.getDefault().postSticky(new EntitiesChangedEvent());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so billing events reach this activity only
        // while it is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsLoaded(BillingManager.ProductsLoadedEvent event) {
        // Delivered on the main thread. Prices shown before the products loaded are refreshed when
        // this arrives.
        updatePrices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPruchaseComplete(BillingManager.PurchaseCompleteEvent event) {
        // Only a successful purchase closes the screen; a failed one leaves it open for another
        // try.
        if (event.success) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With in-app purchase switched off, the screen closes before registering for events or
        // touching the prices.
        if (!AppConfig.iapEnabled) {
            finish();
            return;
        }

        EventBus.getDefault().register(this);
        // The title is a format string whose single argument is another string resource.
        binding
                .titleText
                .setText(getString(2132017386, new Object[]{getString(2132017201)}));
        updatePrices();
        // Any dialog left open by startPurchase is dismissed on each resume and reset to null, so
        // the next purchase can show a fresh one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Runs after the refresh, so an active subscription closes the screen even on a plain
        // return to it.
        if (billingManager.isSubscribed()) {
            finish();
        }
    }

    public final void startPurchase(String str) {
        // The lock makes the null check and the assignment one step, so two calls can't both
        // create a dialog. The purchase below is still requested on every call, even when a dialog
        // was already open.
        synchronized (this) {
            if (dialog == null) {
                AlertDialog create = new AlertDialog.Builder(this)
                        .setView(getLayoutInflater().inflate(2131558466, null))
                        .create();
                dialog = create;
                create.show();
            }
        }
        billingManager.purchase(this, str);
    }
}
