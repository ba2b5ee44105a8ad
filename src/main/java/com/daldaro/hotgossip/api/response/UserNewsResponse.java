package com.daldaro.hotgossip.api.response;

/** A page of news about the user's interests. */
public class UserNewsResponse extends NewsResponse {
    public boolean has_more;
}
