/*
 * Stored analytics event row. Gson sends only the @Expose fields, name, params and timestamp; id
 * and the sending flag stay in the database.
 */
package com.evraro.news_user_analytics.database.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "analytics_event")
public class AnalyticsEvent {
    @DatabaseField(columnName = "id", generatedId = true)
    public Long id;

    @Expose
    @DatabaseField(columnName = "name")
    public String name;

    @Expose
    @DatabaseField(columnName = "params")
    public String params;

    @DatabaseField(columnName = "sending")
    public boolean sending;

    @Expose
    @DatabaseField(columnName = "timestamp")
    public long timestamp;
}
