package app.entity;

import java.util.List;

import ub.TypeToken;

/**
 * Carries List<Long> for the stored user interest id list.
 */
public final class UserInterestIdsTypeToken extends TypeToken<List<Long>> {}
