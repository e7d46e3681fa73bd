/*
 * Retrofit service definition: each method returns an unexecuted Call whose relative path is
 * resolved against the base URL of the Retrofit instance that creates it, and the response body is
 * converted to the named type.
 */
package com.torrilor.retroGit;

import com.torrilor.response.detailsResponse.DetailsResponse;
import com.torrilor.response.list.AllUrl;
import com.torrilor.response.listView.SearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {


    @GET("v3/search")
    Call<SearchResponse> listVideos(@Query("order") String order, @Query("part") String part,
                                    @Query("maxResults") String maxResults, @Query("key") String key,
                                    @Query("channelId") String channelId, @Query("pageToken") String pageToken,
                                    @Query("type") String type);


    /**
     * The part and key query values are fixed inside the path, so only id varies from call to
     * call.
     */
    @GET("v3/videos?part=contentDetails%2C+snippet%2C+statistics&key=YOUR_API_KEY")
    Call<DetailsResponse> detailsVideos(@Query("id") String id);

    @GET("jsonapi/Settings")
    Call<AllUrl> doCallUrl();

}
