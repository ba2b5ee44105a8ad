package app.entity;

import java.util.List;

import ub.TypeToken;

/**
 * Carries List<Long> for the stored read-later id list.
 */
public final class ReadLaterIdsTypeToken extends TypeToken<List<Long>> {}
