package app.entity;

import java.util.ArrayList;

/**
 * Parameterized with ArrayList<Long>; its b field is passed when reading pref_popular_entities.
 */
public final class PopularIdsTypeToken extends ub.a_2<ArrayList<Long>> {}
