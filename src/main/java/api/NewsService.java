package api;

import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.EntitiesResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;
import com.daldaro.hotgossip.api.response.UserNewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The news server's calls. Pages go newest first: the next page starts after the last piece shown
 * (its id and updated time in ms) plus an offset among pieces of that same time.
 */
public interface NewsService {

    /**
     * A null argument leaves its parameter out of the URL. The first page has no last piece to
     * give.
     */
    @GET("news")
    Call<NewsResponse> getNews(@Query("last_id") Long lastId, @Query("last_updated") Long lastUpdated,
                               @Query("offset") Integer offset);

    /**
     * The id is a primitive, so it is always sent.
     */
    @GET("news/id")
    Call<NewsResponse> getNewsById(@Query("id") long id);

    /**
     * Retrofit URL-encodes the url value.
     */
    @GET("news/url")
    Call<NewsResponse> getNewsByUrl(@Query("url") String url);

    /** News updated within window ms before now that the seen ids (JSON) leave out, about the entity ids (JSON) when given. */
    @GET("news/entities")
    Call<NewsResponse> getEntityNews(@Query("seen") String seenIds, @Query("ids") String entityIds,
                                     @Query("now") long now, @Query("window") long window, @Query("limit") Integer limit);

    /** News about the interest entity ids (JSON), paged like getNews. */
    @GET("news/user")
    Call<UserNewsResponse> getUserNews(@Query("ids") String interestIds, @Query("last_id") Long lastId,
                                       @Query("last_updated") Long lastUpdated, @Query("limit") Integer limit);

    @GET("summary")
    Call<DailySummaryResponse> getDailySummary();

    /**
     * Pages like getNews and adds a limit. Nulls leave their parameters out.
     */
    @GET("search")
    Call<SearchNewsResponse> searchNews(@Query("q") String query, @Query("last_id") Long lastId,
                                        @Query("last_updated") Long lastUpdated, @Query("offset") Integer offset,
                                        @Query("limit") Integer limit);

    @GET("search/suggestions")
    Call<SearchSuggestionResponse> getSearchSuggestions();

    /** Entities by a JSON array of ids, such as "[3,7]". */
    @GET("entities")
    Call<EntitiesInfoResponse> getEntitiesInfo(@Query("ids") String ids);

    /**
     * Same path as getEntitiesInfo, but sends one id as "id" instead of a JSON array. A null id
     * leaves it out.
     */
    @GET("entities")
    Call<EntitiesInfoResponse> getEntityInfo(@Query("id") Long id);

    @GET("entities/suggestions")
    Call<EntitiesResponse> getEntitySuggestions();

    @GET("entities/popular")
    Call<EntitiesInfoResponse> getPopularEntities();
}
