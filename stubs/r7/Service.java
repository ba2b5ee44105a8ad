/*
 * Stand-in for a Google Play services internal class (not served) under the name app.ads.AdTask
 * uses: a service; stop stops it.
 */
package r7;

public interface Service {
    void stop();
}
