/*
 * Stand-in for the hash spreader of the Guava copy shaded into ML Kit (Hashing.smear), under the
 * name app.encoders.HashLookupMap calls: T(hashCode) mixes the bits so that the low ones vary.
 */
package y8;

public final class t0_2 {

    public static int T(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
