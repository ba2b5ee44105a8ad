/*
 * Adds no behaviour of its own: it passes the context to LegacyModelMigrator and keeps the
 * ModelStorage in a public final field.
 */
package translate;

import android.content.Context;

import migration.LegacyModelMigrator;

/**
 * Moves old translate models into modelStorage.
 */
public final class TranslateModelMigrator extends LegacyModelMigrator {
    public final ModelStorage modelStorage;

    public TranslateModelMigrator(Context context, ModelStorage modelStorage) {
        super(context);
        this.modelStorage = modelStorage;
    }
}
