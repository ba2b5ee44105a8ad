package model;

import com.j256.ormlite.support.ConnectionSource;

import java.lang.reflect.Field;
import java.util.ArrayList;

import rc.e_2;

public final class SchemaDescriber extends ExtendedModel {

    /**
     * Wraps the name in backticks, so user becomes `user`.
     */
    public final void appendQuoted(String string, StringBuilder query){
        query.append('`').append(string).append('`');
    }

    /**
     * Throws ClassCastException if source is not an mc.b_2. Returns null, not an empty
     * description, when no field qualifies.
     */
    public final <T> ad.b_2<T> describeModel(ConnectionSource source, Class<T> type){
        SchemaDescriber targetBase = ((mc.b_2) source).C;

        String name = ad.b_2.b(targetBase, type);

        // Collect field configs declared on the class and all of its superclasses
        ArrayList<e_2> columns = new ArrayList<>();
        // Subclass fields are gathered before inherited ones. Field order within one class is not
        // guaranteed by reflection.
        for (Class clazz = type; clazz != null; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                e_2 column = e_2.e(targetBase, field);
                // Only non-null configs with o set are kept.
                if (column != null && column.o) columns.add(column);
            }
        }

        return columns.size() == 0? null : new ad.b_2<>(type, name, columns);
    }
}
