/*
 * Stand-in for ML Kit's ModelType (com.google.mlkit.common.sdkinternal.ModelType, not served) under
 * the name RemoteModelLoggingOptions uses. Only Object's members are called.
 */
package zb;

public final class j_2 {
}
