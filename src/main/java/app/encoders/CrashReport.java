package app.encoders;

/**
 * The value CrashReportEncoder encodes; it holds no fields.
 */
public final class CrashReport {
}
