package migration;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

/**
 * Moves the models of an older SDK to where the current one keeps them; completion is set when done.
 */
public abstract class LegacyModelMigrator {
    public final Context context;
    public final TaskCompletionSource completion = new TaskCompletionSource();

    public LegacyModelMigrator(Context context) {
        this.context = context;
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children are deleted first, since a folder only deletes once it is empty. A failed
        // delete is ignored.
        file.delete();
    }
}
