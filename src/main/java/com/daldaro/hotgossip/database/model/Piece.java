package com.daldaro.hotgossip.database.model;

import app.entity.EntityManager;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;

/**
 * A news piece, as the server sends it and as it is stored. Negative ids mark the list's special
 * rows; equality is by id.
 */
@DatabaseTable(tableName = "piece")
public class Piece {
    @DatabaseField(id = true, columnName = "id")
    public long id;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "link", index = true)
    public String link;
    @DatabaseField(columnName = "source")
    public String source;
    @DatabaseField(columnName = "updated", index = true)
    public Date updated;
    @DatabaseField(columnName = "image_url")
    public String image_url;
    @DatabaseField(columnName = "thumb_url")
    public String thumb_url;
    /** Ids of the entities the piece names. */
    @DatabaseField(columnName = "entities", dataType = DataType.SERIALIZABLE)
    public ArrayList<Long> entities;
    /** Local only: the offline copy and when it was made. */
    @DatabaseField(columnName = "downloaded_url")
    public String downloaded_url;
    @DatabaseField(columnName = "downloaded_date")
    public long downloaded_date;
    @DatabaseField(columnName = "last_opened")
    public Date last_opened;

    public Piece() {
    }

    public Piece(long id) {
        this.id = id;
    }

    /** A special row carrying a text, such as the query of the "search the internet" row. */
    public Piece(long id, String text) {
        this.id = id;
        this.title = text;
    }

    /** The large image, or for a thumbnail the small one when there is one. */
    public String getImageURL(boolean large) {
        // When thumb_url is null, image_url is used for the small image too.
        return large || thumb_url == null ? image_url : thumb_url;
    }

    public Entity getFirstEntity() {
        // Returns null when there are no entities or when EntityManager has not been created yet.
        // It never creates it.
        if (entities == null || entities.isEmpty() || EntityManager.instance == null) {
            return null;
        }
        // Only the first id is looked up.
        return EntityManager.instance.getEntityById(entities.get(0));
    }

    public boolean isDownloaded() {
        // Only the URL counts; downloaded_date is not checked.
        return downloaded_url != null;
    }

    /**
     * Keeps what only this device knows. A piece from the server takes the stored offline copy; a
     * local save (isOnline) brings its own.
     */
    public void copyFromOld(Piece old, boolean isOnline) {
        // When isOnline is true, this piece keeps its own offline copy even if that copy is null.
        if (!isOnline) {
            downloaded_url = old.downloaded_url;
            downloaded_date = old.downloaded_date;
        }
        // The stored value is used only when this piece has none.
        if (last_opened == null) {
            last_opened = old.last_opened;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Piece && ((Piece) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
