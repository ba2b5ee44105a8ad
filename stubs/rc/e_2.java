/*
 * Stand-in for ORMLite's DatabaseFieldConfig under the name model.SchemaDescriber uses: e(type,
 * field) is the config of a field with @DatabaseField (null for any other field), o its persisted.
 */
package rc;

import com.j256.ormlite.field.DatabaseField;

import java.lang.reflect.Field;

public class e_2 {
    public String fieldName;
    public boolean o;

    public static e_2 e(Object databaseType, Field field) {
        DatabaseField annotation = field.getAnnotation(DatabaseField.class);
        if (annotation == null) {
            return null;
        }
        e_2 config = new e_2();
        config.fieldName = field.getName();
        config.o = annotation.persisted();
        return config;
    }
}
