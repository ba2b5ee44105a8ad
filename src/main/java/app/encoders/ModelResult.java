package app.encoders;

import model.ModelType;

/**
 * The value ModelResultEncoder encodes: the model's type, whether its operation succeeded, and its
 * name.
 */
public final class ModelResult {
    public ModelType modelType;
    /**
     * Until set, modelType and modelName stay null and isSuccessful stays false.
     */
    public boolean isSuccessful;
    public String modelName;
}
