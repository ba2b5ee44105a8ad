package app.encoders;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends each event, one line each, to the file "reports" in the app's files folder.
 */
public final class FileReporter implements Reporter {
    public final File file;
    public final ReporterConfig config;

    public FileReporter(Context context, ReporterConfig config) {
        this.file = new File(context.getFilesDir(), "reports");
        this.config = config;
    }

    @Override
    public final void dispatch(EncodableMarker encodable) {
        // Opened in append mode and closed after each event, so earlier reports stay and no file
        // is held open between events.
        try (FileWriter writer = new FileWriter(file, true)) {
            // An event's toString that holds a newline spreads one event over several lines.
            writer.write(encodable + "\n");
        } catch (IOException e) {
            // A report that cannot be written is dropped.
        }
    }
}
