package com.evraro.news_user_analytics.database.model;

import ad.a_2;

import rc.d_2;

/**
 * Row of the analytics_event table; the database generates id, so leave it unset for new events.
 */
@a_2(tableName = "analytics_event")
public class AnalyticsEvent {
    @d_2(columnName = "id", generatedId = true)
    public Long id;

    @pb.a_2
    @d_2(columnName = "name")
    public String name;

    @pb.a_2
    @d_2(columnName = "params")
    public String params;

    @d_2(columnName = "sending")
    public boolean sending;

    @pb.a_2
    @d_2(columnName = "timestamp")
    public long timestamp;
}
