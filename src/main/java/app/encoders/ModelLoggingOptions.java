/*
 * Getters a model download's logging reads: the error code, the schema version, which download
 * times to log, the model type, the status and the failure code.
 */
package app.encoders;

import model.ModelType;

/**
 * The logging options of a model download.
 */
public abstract class ModelLoggingOptions {
    public abstract ErrorCode errorCode();

    public abstract String tfliteSchemaVersion();

    public abstract boolean shouldLogRoughDownloadTime();

    public abstract boolean shouldLogExactDownloadTime();

    public abstract ModelType modelType();

    public abstract DownloadStatus downloadStatus();

    public abstract int failureStatusCode();
}
