/*
 * Gson type token for parsing the user interest id list.
 */
package app.entity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class UserInterestIdsTypeToken extends TypeToken<List<Long>> {}
