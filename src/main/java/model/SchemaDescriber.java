package model;

import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class SchemaDescriber extends ExtendedModel {

    /**
     * Wraps the name in backticks, so user becomes `user`.
     */
    public final void appendQuoted(String string, StringBuilder query){
        query.append('`').append(string).append('`');
    }

    /**
     * Throws ClassCastException if source is not a DescriberSource. Returns null, not an empty
     * description, when no field qualifies.
     */
    public final <T> DatabaseTableConfig<T> describeModel(ConnectionSource source, Class<T> type){
        SchemaDescriber targetBase = ((DescriberSource) source).databaseType;

        String name = DatabaseTableConfig.extractTableName(null, type);

        // Collect field configs declared on the class and all of its superclasses
        ArrayList<DatabaseFieldConfig> columns = new ArrayList<>();
        // Subclass fields are gathered before inherited ones. Field order within one class is not
        // guaranteed by reflection.
        for (Class clazz = type; clazz != null; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                DatabaseFieldConfig column = FieldConfigs.fromField(targetBase, field);
                // Only non-null configs that are persisted are kept.
                if (column != null && column.isPersisted()) columns.add(column);
            }
        }

        return columns.size() == 0? null : new DatabaseTableConfig<>(type, name, columns);
    }
}
