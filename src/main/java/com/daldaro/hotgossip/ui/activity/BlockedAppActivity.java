/*
 * Shows a blocking screen with three subscription options, whose labels are prices from
 * BillingManager, and an amount field whose submit control appears only once text is typed.
 * onCreate inflates and checks the layout, builds the binding, wires the listeners and fills the
 * labels. updateBlockedAppLabels fills them again on every onResume and whenever BillingManager
 * posts a ProductsLoadedEvent. The activity receives EventBus events only between onResume and
 * onPause. It closes itself once a purchase succeeds or the billing manager reports an active
 * subscription.
 */
package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdsFlags;

import app.clicklisteners.BlockedAppFirstOptionListener;
import app.clicklisteners.BlockedAppSecondOptionListener;
import app.clicklisteners.BlockedAppThirdOptionListener;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.MiscClickListener;
import app.settings.AppConfig;

import billing.BillingManager;

import binding.BlockedAppBinding;

import events.EntitiesChangedEvent;

import listeners.OnClickListenerF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsTracker;

public class BlockedAppActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set once in onCreate, and every other method here reads its views, so none of them may run
     * before onCreate has built it.
     */
    public BlockedAppBinding binding;
    /**
     * Obtained in onCreate and read by updateBlockedAppLabels for prices and by onResume for the
     * subscription state.
     */
    public BillingManager billingManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        billingManager = BillingManager.getInstance(this);
        AnalyticsTracker.getInstance(this);

        View inflate = getLayoutInflater().inflate(2131558428, null, false);
        // i holds the id of the view being looked up. Each branch updates it before its lookup, so
        // when a lookup comes back null, the exception at the end names that first missing view.
        int i = 2131361930;
        TextView textView = (TextView) p_2.p(inflate, 2131361930);
        if (textView != null) {
            i = 2131361935;
            TextView textView2 = (TextView) p_2.p(inflate, 2131361935);
            if (textView2 != null) {
                i = 2131361938;
                TextView textView3 = (TextView) p_2.p(inflate, 2131361938);
                if (textView3 != null) {
                    i = 2131361939;
                    TextView textView4 = (TextView) p_2.p(inflate, 2131361939);
                    if (textView4 != null) {
                        i = 2131361940;
                        TextView textView5 = (TextView) p_2.p(inflate, 2131361940);
                        if (textView5 != null) {
                            i = 2131361959;
                            Button button = (Button) p_2.p(inflate, 2131361959);
                            if (button != null) {
                                i = 2131361970;
                                // The two relative layouts and the linear layout below are not
                                // passed to the binding, but each still has to be present or
                                // creation fails.
                                RelativeLayout relativeLayout = (RelativeLayout) p_2.p(inflate, 2131361970);
                                if (relativeLayout != null) {
                                    i = 2131361974;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) p_2.p(inflate, 2131361974);
                                    if (relativeLayout2 != null) {
                                        i = 2131362017;
                                        LinearLayout linearLayout = (LinearLayout) p_2.p(inflate, 2131362017);
                                        if (linearLayout != null) {
                                            i = 2131362178;
                                            EditText editText = (EditText) p_2.p(inflate, 2131362178);
                                            if (editText != null) {
                                                i = 2131362192;
                                                TextView textView6 = (TextView) p_2.p(inflate, 2131362192);
                                                if (textView6 != null) {
                                                    // The root is cast to ScrollView, so the layout's
                                                    // top-level view has to be one.
                                                    binding = new BlockedAppBinding(
                                                            (ScrollView) inflate,
                                                            textView,
                                                            textView2,
                                                            textView3,
                                                            textView4,
                                                            textView5,
                                                            button,
                                                            editText,
                                                            textView6
                                                    );
                                                    setContentView((ScrollView) inflate);
                                                    // The title comes from a format string whose single
                                                    // argument is itself another string resource.
                                                    binding.titleText.setText(
                                                            getString(
                                                                    2132017239,
                                                                    new Object[]{getString(2132017201)}
                                                            )
                                                    );
                                                    binding
                                                            .actionText
                                                            .setOnClickListener(new OnClickListenerF(
                                                                    1,
                                                                    this
                                                            ));
                                                    // The same list drives the three option listeners
                                                    // here and the labels in updateBlockedAppLabels,
                                                    // where its first three entries map in order to the
                                                    // first, second and third option.
                                                    java.util.List<String> blockedSubscriptionOptionIds
                                                            = AppConfig.getBlockedSubscriptionOptionIds();
                                                    // With fewer than three ids the screen can't present
                                                    // its three options, so it asks to close.
                                                    if (blockedSubscriptionOptionIds.size()
                                                            < 3) {
                                                        finish();
                                                    }
                                                    binding
                                                            .firstOptionText
                                                            .setOnClickListener(new BlockedAppFirstOptionListener(
                                                                    this,
                                                                    blockedSubscriptionOptionIds
                                                            ));

                                                    binding
                                                            .secondOptionText
                                                            .setOnClickListener(new BlockedAppSecondOptionListener(
                                                                    this,
                                                                    blockedSubscriptionOptionIds
                                                            ));
                                                    binding
                                                            .thirdOptionText
                                                            .setOnClickListener(new BlockedAppThirdOptionListener(
                                                                    this,
                                                                    blockedSubscriptionOptionIds
                                                            ));
                                                    binding
                                                            .amountInput
                                                            .addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void afterTextChanged(Editable editable) {
                                                                    // 0 and 8 are View.VISIBLE and View.GONE. Typing "5"
                                                                    // shows the submit control, and deleting back to an
                                                                    // empty field removes it again and frees its layout
                                                                    // space.
                                                                    binding
                                                                            .submitText
                                                                            .setVisibility(editable.length() > 0 ? 0
                                                                                                                 : 8);
                                                                }

                                                                // The other two TextWatcher callbacks are required
                                                                // by the interface but need no work here.
                                                                @Override
                                                                public void beforeTextChanged(
                                                                        CharSequence charSequence,
                                                                        int i,
                                                                        int i2,
                                                                        int i3
                                                                )
                                                                {
                                                                }

                                                                @Override
                                                                public void onTextChanged(
                                                                        CharSequence charSequence,
                                                                        int i,
                                                                        int i2,
                                                                        int i3
                                                                )
                                                                {
                                                                }
                                                            });
                                                    binding
                                                            .submitText
                                                            .setOnClickListener(new DispatchClickListener(
                                                                    0,
                                                                    this
                                                            ));
                                                    // When the ads flag is on, the extra button is taken
                                                    // out of the layout and gets no listener. Otherwise
                                                    // it stays visible and is wired up.
                                                    if (AdsFlags.current.isEnabled()) {
                                                        binding
                                                                .extraButton
                                                                .setVisibility(8);
                                                    } else {
                                                        binding
                                                                .extraButton
                                                                .setOnClickListener(new MiscClickListener(
                                                                        0,
                                                                        this
                                                                ));
                                                    }
                                                    // Fills the option labels right away with whatever
                                                    // prices BillingManager already has. Later
                                                    // ProductsLoadedEvent deliveries and each onResume
                                                    // refresh them.
                                                    updateBlockedAppLabels();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id left in i into
        // its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i))
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Posted as sticky, so a subscriber that registers after this activity is gone still
        // receives the latest EntitiesChangedEvent.
        EventBus.getDefault().postSticky(new EntitiesChangedEvent());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events reach this activity only while it is
        // in the foreground.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as the annotation requires, because it writes to views. Product
     * data that arrives after the screen is built replaces the labels with current prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsLoaded(BillingManager.ProductsLoadedEvent event) {
        updateBlockedAppLabels();
    }

    /**
     * A failed purchase leaves the screen open so another option can be chosen; only a successful
     * one closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPruchaseComplete(BillingManager.PurchaseCompleteEvent event) {
        if (event.success) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering here rather than in onCreate limits delivery to the resumed period. The
        // labels are refreshed before the subscription check, so the prices are current if the
        // screen stays.
        EventBus.getDefault().register(this);
        updateBlockedAppLabels();
        // An active subscription makes the block screen unnecessary, so the activity also closes
        // on a plain return to it.
        if (billingManager.isSubscribed()) {
            finish();
        }
    }

    /**
     * Reads the config list afresh on each call and uses only its first three ids. With fewer than
     * three, the labels are left as they were. For example, ids a, b, c, d set the labels to the
     * prices of a, b and c, and d is ignored.
     */
    public final void updateBlockedAppLabels() {
        java.util.List<String> blockedSubscriptionOptionIds = AppConfig.getBlockedSubscriptionOptionIds();
        if (blockedSubscriptionOptionIds.size() >= 3) {
            binding.firstOptionText.setText(billingManager.getFormattedPrice(blockedSubscriptionOptionIds.get(0)));
            binding.secondOptionText
                    .setText(billingManager.getFormattedPrice(blockedSubscriptionOptionIds.get(1)));
            binding.thirdOptionText
                    .setText(billingManager.getFormattedPrice(blockedSubscriptionOptionIds.get(2)));
        }
    }
}
