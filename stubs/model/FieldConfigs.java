/*
 * Stand-in for ORMLite's DatabaseFieldConfig.fromField in the form model.SchemaDescriber calls
 * (ORMLite's own needs a DatabaseType, which the describer is not): the config of a field with
 * @DatabaseField, or null for any other field.
 */
package model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DatabaseFieldConfig;

import java.lang.reflect.Field;

public final class FieldConfigs {

    public static DatabaseFieldConfig fromField(Object databaseType, Field field) {
        DatabaseField annotation = field.getAnnotation(DatabaseField.class);
        if (annotation == null) {
            return null;
        }
        // Only name and persisted; ORMLite copies all.
        DatabaseFieldConfig config = new DatabaseFieldConfig();
        config.setFieldName(field.getName());
        config.setPersisted(annotation.persisted());
        return config;
    }
}
