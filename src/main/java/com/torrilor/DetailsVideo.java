/*
 * Fills a details screen for one video. The title comes straight from the launching intent. The
 * description, duration and view count come from one asynchronous detailsVideos call keyed by the
 * intent's TAG_VIDEO_URL extra. ApiClient posts callbacks to the main thread, so the callback sets
 * the views directly. A 200 answer fills the three fields from the first item; any other status,
 * or a call with no HTTP answer, shows an error text in tv_no_list instead.
 */
package com.torrilor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrilor.response.detailsResponse.DetailsResponse;
import com.torrilor.response.detailsResponse.Item;
import com.torrilor.retroGit.ApiClient;
import com.torrilor.retroGit.ApiInterface;
import com.torrilor.sharedPref.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one video of the list: the title it was given, then the description, duration and view
 * count that v3/videos sends for its id.
 */
public class DetailsVideo extends Activity {

    TextView tv_video_name, tv_duration, tv_view_count, tv_description, tv_no_list;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_video);
        tv_video_name = findViewById(R.id.tv_video_name);
        tv_duration = findViewById(R.id.tv_duration);
        tv_view_count = findViewById(R.id.tv_view_count);
        tv_description = findViewById(R.id.tv_description);
        tv_no_list = findViewById(R.id.tv_no_list);
        // Set before the call is made, so the title shows even when the request fails or returns
        // no items.
        tv_video_name.setText(getIntent().getStringExtra(Util.TAG_VIDEO_NAME));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The id arrives under TAG_VIDEO_URL and is passed to detailsVideos unchanged.
        apiInterface.detailsVideos(getIntent().getStringExtra(Util.TAG_VIDEO_URL)).enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                // Only status 200 counts as success; any other status, such as the 500 that
                // ApiStandIn sends without its data file, goes to the else branch.
                if (response.code() == 200) {
                    // An unknown id comes back with no items, and only the title stays on screen.
                    if (response.body() != null && response.body().getItems() != null
                            && response.body().getItems().size() > 0) {
                        // Only the first item is read; any further items are ignored.
                        Item item = response.body().getItems().get(0);
                        tv_description.setText(item.getSnippet().getDescription());
                        // The duration is shown exactly as sent, e.g. "PT2M", with no conversion.
                        tv_duration.setText(item.getContentDetails().getDuration());
                        // viewCount is a string, so "200" becomes "200 views" by plain
                        // concatenation.
                        tv_view_count.setText(item.getStatistics().getViewCount() + " views");
                    }
                } else {
                    tv_no_list.setVisibility(View.VISIBLE);
                    tv_no_list.setText("Server Error");
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                // Reached when no HTTP answer arrives at all, as when the server has been stopped;
                // a non-200 answer goes to onResponse instead.
                tv_no_list.setVisibility(View.VISIBLE);
                tv_no_list.setText("Server Or Network Error");
            }
        });
    }
}
