package app.entity;

import java.util.ArrayList;

/**
 * Parameterized with ArrayList<Long>; its b field is passed when reading the stored interest ids.
 */
public final class InterestIdsTypeToken extends ub.a_2<ArrayList<Long>> {}
