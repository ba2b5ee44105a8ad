/*
 * Stand-in for the app store's billing service, which can't be had here: it lists the products of
 * products.json with their prices and answers every purchase as not completed, so the user stays
 * unpaid. Only a test's own call to setPurchasedForTest marks a product paid.
 */
package store;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StoreClient {
    private static StoreClient instance;
    private static final Set<String> purchased = new HashSet<>();

    public static final class Product {
        public String sku;
        public String title;
        public float price;
        public String currency;
        public int period_days;
    }

    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean completed);
    }

    private static final class Catalog {
        List<Product> products;
    }

    private final List<Product> products;

    private StoreClient() {
        products = new Gson().fromJson(new InputStreamReader(StoreClient.class.getResourceAsStream("products.json"),
                StandardCharsets.UTF_8), Catalog.class).products;
    }

    public static synchronized StoreClient getInstance() {
        if (instance == null) {
            instance = new StoreClient();
        }
        return instance;
    }

    public List<Product> getProducts() {
        return products;
    }

    public boolean isPurchased(String sku) {
        synchronized (purchased) {
            return purchased.contains(sku);
        }
    }

    /** The purchase flow: the answer comes later on the main thread, always "not completed". */
    public void launchPurchase(Activity activity, String sku, PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseFinished(sku, false));
    }

    public static void setPurchasedForTest(String sku) {
        synchronized (purchased) {
            purchased.add(sku);
        }
    }
}
