/*
 * Stand-in for com.google.firebase.encoders.ObjectEncoderContext under the name the decompiled
 * encoders cast to. No member is called.
 */
package ka;

public interface d_2 {
}
