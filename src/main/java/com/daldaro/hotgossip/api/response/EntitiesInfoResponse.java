/*
 * Response body of the popular entities call, stored by FetchPopularEntitiesJob.
 */
package com.daldaro.hotgossip.api.response;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.List;

public class EntitiesInfoResponse {
    public List<Entity> entities;
}
