/*
 * Gson type token for parsing the read-later id list.
 */
package app.entity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ReadLaterIdsTypeToken extends TypeToken<List<Long>> {}
