/*
 * Keeps analytics events in the app database through an ORMLite DAO until they are uploaded.
 * getEvents returns only rows whose sending flag is false, oldest timestamp first. markSent sets
 * that flag on each given event and writes it back, so true hides events from getEvents and false
 * returns them.
 */
package analyticsstore;

import android.content.Context;

import com.evraro.news_user_analytics.database.model.AnalyticsEvent;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.List;

import database.DatabaseHelper;

/** The analytics events kept until the upload; sending marks the ones the server took. */
public final class AnalyticsEventStore {
    public static AnalyticsEventStore instance;

    public final Dao<AnalyticsEvent, Long> dao;

    public AnalyticsEventStore(Context context) {
        // Creates the shared DatabaseHelper if nothing has made it yet.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context);
        }
        try {
            dao = DaoManager.createDao(DatabaseHelper.instance.getConnectionSource(), AnalyticsEvent.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void add(AnalyticsEvent event) throws SQLException {
        dao.create(event);
    }

    /** The events not sent yet, oldest first. */
    public List<AnalyticsEvent> getEvents() throws SQLException {
        return dao.queryBuilder().orderBy("timestamp", true).where().eq("sending", false).query();
    }

    public void markSent(List<AnalyticsEvent> events, boolean sent) throws SQLException {
        // Each event is updated on its own, so an SQLException midway leaves the earlier ones
        // already written.
        for (AnalyticsEvent event : events) {
            event.sending = sent;
            dao.update(event);
        }
    }
}
