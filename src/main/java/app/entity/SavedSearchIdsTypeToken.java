package app.entity;

import java.util.ArrayList;

import ub.TypeToken;

/**
 * Carries ArrayList<Long> for the stored saved search id list.
 */
public final class SavedSearchIdsTypeToken extends TypeToken<ArrayList<Long>> {}
