/*
 * A process-wide front to StoreClient that looks up products by SKU, reports prices and billing
 * periods, tells whether any product is bought, and starts purchases. Results go out through the
 * default EventBus rather than as return values. ProductsLoadedEvent is posted when the first
 * instance is made, and PurchaseCompleteEvent when the store answers a purchase. PremiumEvent is
 * declared here for others to post.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import app.settings.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Currency;
import java.util.Locale;

import store.StoreClient;

/** Subscriptions: the store's products and prices, purchases and whether the user is subscribed. */
public final class BillingManager {
    private static BillingManager instance;

    /** Asks to show the premium offer; productId names where it came from. */
    public static final class PremiumEvent {
        public final String productId;

        public PremiumEvent(String productId) {
            this.productId = productId;
        }
    }

    public static final class ProductsLoadedEvent {
    }

    public static final class PurchaseCompleteEvent {
        public final boolean success;

        public PurchaseCompleteEvent(boolean success) {
            this.success = success;
        }
    }

    private final StoreClient store;

    private BillingManager() {
        store = StoreClient.getInstance();
    }

    /**
     * ProductsLoadedEvent is posted only on the call that creates the instance; later calls return
     * the same object and post nothing. The context is not used.
     */
    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager();
            EventBus.getDefault().post(new ProductsLoadedEvent());
        }
        return instance;
    }

    /**
     * A linear search over the store's products by exact SKU. It returns null when there is no
     * match, and each public getter turns that null into 0, 0f or "".
     */
    private StoreClient.Product product(String sku) {
        for (StoreClient.Product product : store.getProducts()) {
            if (product.sku.equals(sku)) {
                return product;
            }
        }
        return null;
    }

    /** Subscribed to premium or to one of the support options. */
    public boolean isSubscribed() {
        // True as soon as any listed product is purchased, whether it is the premium subscription
        // or a support option.
        for (StoreClient.Product product : store.getProducts()) {
            if (store.isPurchased(product.sku)) {
                return true;
            }
        }
        return false;
    }

    public String getCurrencySymbol() {
        // The symbol comes from the first product's currency, so at least one product has to be
        // listed.
        StoreClient.Product product = store.getProducts().get(0);
        return Currency.getInstance(product.currency).getSymbol(Locale.getDefault());
    }

    public float getPriceAmount(String sku) {
        StoreClient.Product product = product(sku);
        return product == null ? 0f : product.price;
    }

    public String getFormattedPrice(String sku) {
        StoreClient.Product product = product(sku);
        // Gives the symbol and then two decimals in the device locale, for example "$4.99", or
        // "$4,99" where the comma is the decimal sign.
        return product == null ? "" : String.format(Locale.getDefault(), "%s%.2f",
                Currency.getInstance(product.currency).getSymbol(Locale.getDefault()), product.price);
    }

    public int getBillingPeriodDays(String sku) {
        StoreClient.Product product = product(sku);
        return product == null ? 0 : product.period_days;
    }

    /** The support option whose price is nearest the amount. */
    public String skuForAmount(float amount) {
        String nearest = null;
        for (String sku : AppConfig.getBlockedSubscriptionOptionIds()) {
            // A strict comparison keeps the earlier SKU on a tie. With prices 1, 3 and 5, an
            // amount of 2.5 picks the medium option (difference 0.5). An amount of 2 keeps small
            // (difference 1 against 1). A product missing from the store is treated as priced 0.
            if (nearest == null || Math.abs(priceOf(sku) - amount) < Math.abs(priceOf(nearest) - amount)) {
                nearest = sku;
            }
        }
        return nearest;
    }

    public float priceOf(String sku) {
        return getPriceAmount(sku);
    }

    /** Starts the store's purchase flow; its answer is posted as PurchaseCompleteEvent. */
    public void purchase(Activity activity, String sku) {
        // Only the completed flag is forwarded; the product passed to the callback is dropped.
        store.launchPurchase(activity, sku,
                (product, completed) -> EventBus.getDefault().post(new PurchaseCompleteEvent(completed)));
    }
}
