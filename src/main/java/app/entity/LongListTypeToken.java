package app.entity;

import java.util.List;

import ub.TypeToken;

/**
 * This subclass fixes List<Long> so that its type field can drive Gson parsing.
 */
public final class LongListTypeToken extends TypeToken<List<Long>> {}
