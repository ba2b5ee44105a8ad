package app.entity;

import java.util.ArrayList;

/**
 * Parameterized with ArrayList<Long>; its type is passed when reading the stored interest ids.
 */
public final class InterestIdsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Long>> {}
