/*
 * Gson type token for parsing JSON into an ArrayList of Long.
 */
package app.entity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class LongArrayListTypeToken extends TypeToken<ArrayList<Long>> {}
