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

    /** ORMLite's table name of the class; the describer is no DatabaseType, so ORMLite's own case applies. */
    public static String b(Object databaseType, Class type) {
        return com.j256.ormlite.table.DatabaseTableConfig.extractTableName(null, type);
    }
}
