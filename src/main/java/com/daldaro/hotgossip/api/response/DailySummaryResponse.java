package com.daldaro.hotgossip.api.response;

/** The summary of one day ("yyyy-MM-dd"); a newer summary has a greater id. */
public class DailySummaryResponse extends BaseNewsResponse {
    public long id;
    /**
     * Shown as the text of the summary notification.
     */
    public String date;
}
