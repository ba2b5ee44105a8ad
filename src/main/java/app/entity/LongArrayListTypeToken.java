package app.entity;

import java.util.ArrayList;

import ub.TypeToken;

/**
 * This subclass fixes ArrayList<Long> as the generic type it carries.
 */
public final class LongArrayListTypeToken extends TypeToken<ArrayList<Long>> {}
