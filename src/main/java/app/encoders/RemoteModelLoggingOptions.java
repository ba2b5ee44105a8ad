/*
 * Value holder for seven settings: an error code, a schema version string, two download-time
 * flags, a model type, a download status and an int failure status code. The constructor fixes
 * every field, and overriding accessors read them back. equals, hashCode and toString each cover
 * the same seven fields.
 */
package app.encoders;

import model.ModelType;

public final class RemoteModelLoggingOptions extends ModelLoggingOptions {
    public final ErrorCode errorCode;
    public final int failureStatusCode;
    public final ModelType modelType;
    public final boolean shouldLogExactDownloadTime;
    public final boolean shouldLogRoughDownloadTime;
    public final String tfliteSchemaVersion;
    public final DownloadStatus downloadStatus;

    /**
     * The four object arguments must be non-null, because equals, hashCode and toString call
     * methods on each of them without checks.
     */
    public RemoteModelLoggingOptions(ErrorCode errorCode, String tfliteSchemaVersion,
                              boolean shouldLogRoughDownloadTime,
                              boolean shouldLogExactDownloadTime,
                              ModelType modelType, DownloadStatus downloadStatus,
                              int failureStatusCode) {
        this.errorCode = errorCode;
        this.tfliteSchemaVersion = tfliteSchemaVersion;
        this.shouldLogRoughDownloadTime = shouldLogRoughDownloadTime;
        this.shouldLogExactDownloadTime = shouldLogExactDownloadTime;
        this.modelType = modelType;
        this.downloadStatus = downloadStatus;
        this.failureStatusCode = failureStatusCode;
    }

    @Override
    public final int failureStatusCode() {
        return this.failureStatusCode;
    }

    @Override
    public final ModelType modelType() {
        return this.modelType;
    }

    @Override
    public final ErrorCode errorCode() {
        return this.errorCode;
    }

    @Override
    public final DownloadStatus downloadStatus() {
        return this.downloadStatus;
    }

    @Override
    public final String tfliteSchemaVersion() {
        return this.tfliteSchemaVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ModelLoggingOptions is accepted, not only this class. Values are compared through
        // the other object's accessors, so a different implementation holding equal values also
        // matches.
        if (o instanceof ModelLoggingOptions) {
            ModelLoggingOptions other = (ModelLoggingOptions) o;
            // Object fields are compared with equals, and the booleans and the int with ==. The
            // first mismatch short-circuits to false.
            if (this.errorCode.equals(other.errorCode()) && this.tfliteSchemaVersion.equals(
                    other.tfliteSchemaVersion()) && this.shouldLogRoughDownloadTime == other.shouldLogRoughDownloadTime() &&
                    this.shouldLogExactDownloadTime == other.shouldLogExactDownloadTime() &&
                    this.modelType.equals(other.modelType()) &&
                    this.downloadStatus.equals(other.downloadStatus()) &&
                    this.failureStatusCode == other.failureStatusCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean shouldLogExactDownloadTime() {
        return this.shouldLogExactDownloadTime;
    }

    @Override
    public final boolean shouldLogRoughDownloadTime() {
        return this.shouldLogRoughDownloadTime;
    }

    @Override
    public final int hashCode() {
        // Standard 1000003 hash chain. It starts with errorCode.hashCode() ^ 1000003; for each
        // later field it multiplies by 1000003 and XORs in that field's hash, in the same order as
        // equals. The booleans hash like Boolean.hashCode, true giving 1231 and false 1237; both
        // ternaries yield 1231 when their flag is true, though the rough one is written with the
        // condition inverted. failureStatusCode is XORed in last, with no final multiply.
        return ((((((((((((this.errorCode.hashCode() ^ 1000003) * 1000003) ^
                this.tfliteSchemaVersion.hashCode()) * 1000003) ^
                (true != this.shouldLogRoughDownloadTime ? 1237 : 1231)) * 1000003) ^
                (true == this.shouldLogExactDownloadTime ? 1231 : 1237)) * 1000003) ^
                this.modelType.hashCode()) * 1000003) ^
                this.downloadStatus.hashCode()) * 1000003) ^
                this.failureStatusCode;
    }

    @Override
    public final String toString() {
        // The three non-string object fields are converted with toString first. The result reads
        // RemoteModelLoggingOptions{errorCode=X, tfliteSchemaVersion=Y, ..., failureStatusCode=N},
        // with fields in the same order as equals.
        String obj = this.errorCode.toString();
        String obj2 = this.modelType.toString();
        String obj3 = this.downloadStatus.toString();
        return new StringBuilder("RemoteModelLoggingOptions{errorCode=")
                        .append(obj)
                        .append(", tfliteSchemaVersion=")
                        .append(this.tfliteSchemaVersion)
                        .append(", shouldLogRoughDownloadTime=")
                        .append(this.shouldLogRoughDownloadTime)
                        .append(", shouldLogExactDownloadTime=")
                        .append(this.shouldLogExactDownloadTime)
                        .append(", modelType=")
                        .append(obj2)
                        .append(", downloadStatus=")
                        .append(obj3)
                        .append(", failureStatusCode=")
                        .append(this.failureStatusCode)
                        .append("}")
                        .toString();
    }
}
