/*
 * Response body carrying a list of suggested entities.
 */
package com.daldaro.hotgossip.api.response;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.List;

public class EntitiesResponse {
    public List<Entity> suggestions;
}
