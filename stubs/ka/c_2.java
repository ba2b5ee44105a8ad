/*
 * Stand-in for com.google.firebase.encoders.ObjectEncoder under the name the decompiled encoders
 * implement: a(value, context) is encode.
 */
package ka;

public interface c_2 {
    void a(Object value, Object context);
}
