package app.ads;

/**
 * A banner ad's view; release frees what it holds.
 */
public interface BannerView {
    /**
     * Frees what the banner holds; call it once the banner is done.
     */
    void release();
}
