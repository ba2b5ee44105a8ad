package com.daldaro.hotgossip.api.job;

import java.util.ArrayList;

import ub.a_2;

/**
 * A type capture of ArrayList<Long>
 */
public final class EntityIdListToken extends a_2<ArrayList<Long>> {}
