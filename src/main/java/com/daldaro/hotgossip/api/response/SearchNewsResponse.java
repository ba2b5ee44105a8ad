/*
 * A search results page; SearchNewsJob stamps query so listeners can match it.
 */
package com.daldaro.hotgossip.api.response;

public class SearchNewsResponse extends NewsResponse {
    public String query;
    public boolean has_more;
}
