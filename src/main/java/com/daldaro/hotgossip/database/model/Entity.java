package com.daldaro.hotgossip.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/** A person or topic the news names. Equality is by id. */
@DatabaseTable(tableName = "entity")
public class Entity {
    @DatabaseField(id = true, columnName = "id")
    public long id;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "image_url")
    public String image_url;
    /** Local only: when the info was last fetched. */
    @DatabaseField(columnName = "last_updated")
    public Date last_updated;

    /**
     * An empty name counts as no name.
     */
    public boolean isValid() {
        return name != null && !name.isEmpty();
    }

    /** Keeps the stored image when the new info has none. */
    public void copyFromOld(Entity old) {
        // Values from the new info win when set. Only null ones take the stored values, and name
        // never does.
        if (image_url == null) {
            image_url = old.image_url;
        }
        if (last_updated == null) {
            last_updated = old.last_updated;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equal by id alone, even when the names differ; hashCode agrees with this.
        return o instanceof Entity && ((Entity) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
