package com.daldaro.hotgossip.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A favorite: the piece's id and its place in the list. Equality is by news_id. */
@DatabaseTable(tableName = "saved_piece")
public class SavedPiece {
    /**
     * The piece id is the key, so each piece has at most one row.
     */
    @DatabaseField(id = true, columnName = "news_id")
    public long news_id;
    @DatabaseField(columnName = "saved_order")
    public long saved_order;

    @Override
    public boolean equals(Object o) {
        return o instanceof SavedPiece && ((SavedPiece) o).news_id == news_id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(news_id);
    }
}
