package app.entity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * This subclass fixes List<Long> so that its type can drive Gson parsing.
 */
public final class LongListTypeToken extends TypeToken<List<Long>> {}
