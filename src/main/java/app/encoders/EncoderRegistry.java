/*
 * Keeps per-class encoders in two maps plus a fallback instance. registerEncoder stores the
 * encoder under its class, removes that class from lazyEncoders, and returns this so calls can be
 * chained.
 */
package app.encoders;

import encoding.EncoderConfig;

import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {

    public final HashMap encoders = new HashMap();
    public final HashMap lazyEncoders = new HashMap();
    public final UnknownTypeEncoder fallbackEncoder = UnknownTypeEncoder.INSTANCE;

    @Override
    public final EncoderConfig registerEncoder(Class cls, ka.c_2 encoder) {
        this.encoders.put(cls, encoder);
        this.lazyEncoders.remove(cls);
        return this;
    }
}
