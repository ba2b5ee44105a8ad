package com.daldaro.hotgossip.api.response;

/** A page of news; startOffset and lastId are stamped by the job with the page it asked for. */
public class NewsResponse extends BaseNewsResponse {
    /**
     * 0 for the first page, then the previous offset plus that page's size.
     */
    public int startOffset;
    public long lastId;
}
