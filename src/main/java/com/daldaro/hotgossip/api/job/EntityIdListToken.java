package com.daldaro.hotgossip.api.job;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * A type capture of ArrayList<Long>
 */
public final class EntityIdListToken extends TypeToken<ArrayList<Long>> {}
