package app.entity;

import java.util.ArrayList;

/**
 * Parameterized with ArrayList<Long>; its type is passed when reading pref_popular_entities.
 */
public final class PopularIdsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Long>> {}
