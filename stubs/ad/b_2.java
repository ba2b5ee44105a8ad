/*
 * Stand-in for ORMLite's DatabaseTableConfig under the name model.SchemaDescriber uses: a table's
 * class, name and column configs; b(type, class) is the table name of a class.
 */
package ad;

import java.util.List;

public class b_2<T> {
    public final Class<T> dataClass;
    public final String tableName;
    public final List fieldConfigs;

    public b_2(Class<T> dataClass, String tableName, List fieldConfigs) {
        this.dataClass = dataClass;
        this.tableName = tableName;
        this.fieldConfigs = fieldConfigs;
    }

    /** The name given by the class's @DatabaseTable, else its simple name in lower case. */
    public static String b(Object databaseType, Class type) {
        com.j256.ormlite.table.DatabaseTable table =
                (com.j256.ormlite.table.DatabaseTable) type.getAnnotation(com.j256.ormlite.table.DatabaseTable.class);
        if (table != null && table.tableName().length() > 0) {
            return table.tableName();
        }
        return type.getSimpleName().toLowerCase();
    }
}
