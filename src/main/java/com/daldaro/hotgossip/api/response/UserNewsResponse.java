package com.daldaro.hotgossip.api.response;

/**
 * A page of news about the user's interests. Not a NewsResponse, so the latest feed's subscribers
 * don't take it for one of their pages.
 */
public class UserNewsResponse extends BaseNewsResponse {
    /**
     * 0 for the first page; otherwise the id of the piece the page follows.
     */
    public long lastId;
    public boolean has_more;
}
