/*
 * Builds search-suggestion rows for the platform search UI from the last path segment of the query
 * URI. Rows go in a fixed order: one leading entity labelled with the app_search string, then up
 * to three of the newest pieces whose title matches, then the remaining entities, then the
 * remaining pieces. Each row's intent data is "s/" plus an entity name or "p/" plus a piece id.
 * The two managers are fetched in onCreate and used by query, and the write methods change
 * nothing.
 */
package com.daldaro.hotgossip.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.List;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import app.entity.EntityManager;
import app.entity.PieceManager;

public class SearchProvider extends ContentProvider {

   @Override
   public final boolean onCreate() {
      pieceRepository = PieceManager.getInstance(getContext());
      entityRepository = EntityManager.getInstance(getContext());
      return true;
   }

   @Override
   public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

      List<Piece> pieces = null;
      List<Entity> entityList = null;

      MatrixCursor cursor = new MatrixCursor(new String[] { SearchManager.SUGGEST_COLUMN_INTENT_DATA, SearchManager.SUGGEST_COLUMN_QUERY,
              SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE});

      String path = uri.getPath();
      // The term is everything after the last slash, so "/search/foo" gives "foo" and a path
      // ending in a slash gives an empty term.
      String searchTerm = path.substring(path.lastIndexOf("/") + 1);

      boolean match = false;

      // Only exactly one exact hit sets match; otherwise the broader non-exact search replaces the
      // list.
      entityList = entityRepository.search(searchTerm, true);
      if (entityList != null && entityList.size() == 1) {
         match = true;
      } else {
         entityList = entityRepository.search(searchTerm, false);
      }
      if (entityList != null && entityList.size() > 0) {
         Entity entity = entityList.get(0);
         // For an entity named "x" this row carries "s/x" as intent data and is the only entity
         // row with a second text line.
         cursor.addRow(new Object[] { "s/" + entity.name, entity.name, entity.name, getContext().getString(R.string.app_search), entity.image_url != null ? Uri.parse(entity.image_url) : null });
      }


      // Pieces whose title contains the query
      Dao<Piece, Long> pieceDao = pieceRepository.pieceDao;
      try {
         SelectArg titleArg = new SelectArg();
         QueryBuilder<Piece, Long> queryBuilder = pieceDao.queryBuilder();
         // At most 100 pieces, newest "updated" first.
         queryBuilder.limit(100L);
         queryBuilder.orderBy("updated", false);
         Where<Piece, Long> where = queryBuilder.where();
         where.like("title", titleArg);
         PreparedQuery<Piece> preparedQuery = queryBuilder.prepare();
         // The lowercased term is wrapped in wildcards for LIKE, so "Foo" becomes "%foo%" and
         // matches it anywhere in the title.
         String pattern = "%" + searchTerm.toLowerCase() + "%";
         titleArg.setValue(pattern);
         pieces = pieceDao.query(preparedQuery);
      } catch (Exception e) {
         // On any failure pieces becomes null, and both piece sections below add nothing.
         Log.d("PieceManager", "getPiecesByQuery", e);
         pieces = null;
      }

      if (pieces != null && pieces.size() > 0) {
         // Only the first three pieces go here; the loop starting at index 3 adds the rest after
         // the entities.
         for (int i=0;i<Math.min(3, pieces.size());i++) {

            Piece piece = pieces.get(i);

            cursor.addRow(new Object[] { "p/" + piece.id, piece.title, piece.title, piece.source,
                    piece.getImageURL(false) != null ? Uri.parse(piece.getImageURL(false)) : null });
         }
      }


      //Search for entity suggestions
      if (match) {
         // After an exact match the list is refetched with the broader search, and the exact hit
         // is put back at index 0.
         Entity first = entityList != null ? entityList.get(0) : null;
         entityList = entityRepository.search(searchTerm, false);
         entityList.remove(first);
         entityList.add(0, first);
      }

      if (entityList != null && entityList.size() > 1) {
         // Index 0 starts at 1 because that entity was already emitted as the leading row.
         for (int i=1;i<entityList.size();i++) {

            Entity entity = entityList.get(i);
            cursor.addRow(new Object[] { "s/" + entity.name, entity.name, entity.name, null, entity.image_url != null ? Uri.parse(entity.image_url) : null });
         }
      }


      if (pieces != null && pieces.size() > 3) {
         // Continues from index 3, after the pieces already shown.
         for (int i=3;i<pieces.size();i++) {

            Piece piece = pieces.get(i);

            cursor.addRow(new Object[] { "p/" + piece.id, piece.title, piece.title, piece.source,
                    piece.getImageURL(false) != null ? Uri.parse(piece.getImageURL(false)) : null });
         }
      }

      return cursor;
   }

   @Override
   public final Uri insert(Uri uri, ContentValues values) {
      return null;
   }

   @Override
   public final int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public final String getType(Uri uri) {
      return "vnd.android.cursor.dir/vnd.android.search.suggest";
   }

   /**
    * Assigned in onCreate before any query runs.
    */
   public PieceManager pieceRepository;
   public EntityManager entityRepository;
}
