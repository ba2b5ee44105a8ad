/*
 * Gson type token for parsing the saved search id list.
 */
package app.entity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class SavedSearchIdsTypeToken extends TypeToken<ArrayList<Long>> {}
