/*
 * Stand-in for the hash spreader of the Guava copy shaded into ML Kit (Hashing.smear), which
 * app.encoders.HashLookupMap calls: smear(hashCode) mixes the bits so that the low ones vary.
 */
package collect;

public final class Hashing {

    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
