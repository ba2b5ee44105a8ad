/*
 * Opens the SQLite file news.db at schema version 1 through OrmLite. The first time the file is
 * made, it creates the four model tables: pieces, entities, saved pieces and analytics events.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.database.model.SavedPiece;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/** The app's database: pieces, entities, favorites and the analytics events waiting for upload. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static DatabaseHelper instance;

    public final String tag = "DatabaseHelper";
    public Dao<Piece, Long> pieceDao;
    public Dao<SavedPiece, Long> savedPieceDao;
    public Dao<Entity, Long> entityDao;

    public DatabaseHelper(Context context) {
        super(context, "news.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves an existing table as it is, so this does not fail when
            // some of the tables are already there.
            TableUtils.createTableIfNotExists(connectionSource, Piece.class);
            TableUtils.createTableIfNotExists(connectionSource, Entity.class);
            TableUtils.createTableIfNotExists(connectionSource, SavedPiece.class);
            TableUtils.createTableIfNotExists(connectionSource, AnalyticsEvent.class);
        } catch (SQLException e) {
            // SQLException is checked and onCreate cannot declare it, so it is rethrown unchecked.
            // The open then fails instead of going on with tables missing.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
