/*
 * Stand-in for com.google.firebase.encoders.config.EncoderConfig under the name
 * app.encoders.EncoderRegistry implements: a(type, encoder) is registerEncoder.
 */
package la;

public interface a_2 {
    a_2 a(Class type, ka.c_2 encoder);
}
