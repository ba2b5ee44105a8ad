package encoding;

/**
 * Where encoders are registered, one per class.
 */
public interface EncoderConfig {
    /**
     * Returns an EncoderConfig, so registrations can be chained.
     */
    EncoderConfig registerEncoder(Class type, ka.c_2 encoder);
}
