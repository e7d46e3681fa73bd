/*
 * Shows a paged, pull-to-refresh list of videos fetched by a Retrofit request that carries the
 * header text, taken from the "TAG_VIDEO_NAME" argument or a fixed default. onCreateView wires the
 * views, hands the shared list setAddValues to VideoListAdapter and asks for the first page. A
 * scroll listener asks for more pages near the bottom, and the refresh listener clears the list
 * and starts over. doCallMyChannelVideos decides whether to fetch; onCallListVideos sends the
 * request, appends results and stores the next page token and the total result count that drive
 * the next decision.
 */
package com.torrilor.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrilor.R;
import com.torrilor.refesh.SwipeToRefresh;
import com.torrilor.response.listView.ItemChange;
import com.torrilor.response.listView.SearchResponse;
import com.torrilor.retroGit.ApiClient;
import com.torrilor.retroGit.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnListVideoFragment extends Fragment {

    View view;
    RecyclerView rv_list_channel;
    Bundle arguments;
    ApiInterface  apiInterface;
    public static final String TAG = OnListVideoFragment.class.getSimpleName();
    SwipeToRefresh swiperefresh;
    TextView tv_header_name, tv_no_list;
    VideoListAdapter videoListAdapter;
    ProgressDialog progressDialog;
    LinearLayout ll_bottom;
    String TAG_VIDEO_NAME = "SRIPURAM";
    /**
     * Shared by reference with VideoListAdapter: rows are appended or cleared here and the adapter
     * redraws after notifyDataSetChanged.
     */
    List<ItemChange> setAddValues = new ArrayList<>();
    ItemChange listItem = new ItemChange();
    // Variables for pagination
    private boolean mLoading = true;
    private int mPreviousTotal = 0;

    int pageCount =1;
    /**
     * Starts at 2 rather than 0 so the first doCallMyChannelVideos(0) does not treat the empty
     * list (size 0 == 0) as complete; each response replaces it with the server's total result
     * count.
     */
    int totalCount =2;
    /**
     * Empty means the request starts from the first page; each successful response stores the
     * token for the following page.
     */
    String nextPageToken = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_channel, container, false);
        tv_header_name = view.findViewById(R.id.tv_header_name);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.VISIBLE);
        arguments = getArguments();
        // A missing or empty argument falls back to the fixed default, and whichever text lands in
        // the header is what onCallListVideos sends with every request.
        if (arguments.getString("TAG_VIDEO_NAME") != null) {
            if (!arguments.getString("TAG_VIDEO_NAME").isEmpty())
                tv_header_name.setText(arguments.getString("TAG_VIDEO_NAME"));
            else
                tv_header_name.setText(TAG_VIDEO_NAME);
        } else
            tv_header_name.setText(TAG_VIDEO_NAME);
        progressDialog =new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        swiperefresh.setRefreshing(true);
        tv_no_list = view.findViewById(R.id.tv_no_list);
        rv_list_channel = view.findViewById(R.id.rv_list_channel);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        rv_list_channel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rv_list_channel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                nextPageToken = "";
                mPreviousTotal =0;
                // 111 skips the completion check, so the fetch goes out even though the old list
                // still matches totalCount. Clearing the list and totalCount right after is fine
                // because enqueue returns at once and Retrofit delivers the response later on the
                // main thread, after this listener has finished.
                doCallMyChannelVideos(111);
                totalCount = 0;
                setAddValues.clear();
                ll_bottom.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(true);
                progressDialog.show();
            }
        });

        rv_list_channel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int pastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The first scroll after the list grows past the recorded size clears mLoading and
                // records that size, allowing exactly one more bottom-triggered request.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Example: with 15 rows loaded and 6 on screen, 15 - 6 = 9 <= first + 5 once the
                // first visible position reaches 4, so the next page is requested about five rows
                // before the end.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItem + 5)) {
                    // The argument only matters when it equals 111. Which page is fetched is
                    // decided by nextPageToken.
                    doCallMyChannelVideos(pageCount);
                    mLoading = true;
                }
            }
        });
        videoListAdapter = new VideoListAdapter(getActivity(),setAddValues);
        rv_list_channel.setAdapter(videoListAdapter);
        doCallMyChannelVideos(0);
        return view;
    }

    private void doCallMyChannelVideos(int i) {
        // Any call other than a refresh stops once the loaded count equals the server's total,
        // hiding the indicators instead of sending a request.
        if (i == 111) {
            onCallListVideos();
        } else if (totalCount == setAddValues.size()) {
            Log.e(TAG, "Last Count " + totalCount);
            ll_bottom.setVisibility(View.GONE);
            progressDialog.dismiss();
            swiperefresh.setRefreshing(false);
        } else {
            onCallListVideos();
        }
    }

    private void onCallListVideos() {
        ll_bottom.setVisibility(View.VISIBLE);
        // The header text and the current nextPageToken are the only arguments that vary, so the
        // same query is paged by the token alone.
        Call<SearchResponse> listCall = apiInterface.
                listVideos("date","id,snippet","15","YOUR_API_KEY",
                        tv_header_name.getText().toString(),nextPageToken,"video");
        listCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                Log.e(TAG, "Last Count 12345 " + setAddValues.size());
                // Only status 200 counts as success; any other status hides the list and the
                // indicators and shows "Server Error".
                if (response.code() == 200) {
                    if (response.body()!= null) {
                        if (response.body().getItems()!=null) {
                            if (response.body().getItems().size() == 0) {
                                // An empty page shows the no-results text only when nothing was
                                // loaded before, so reaching the end of a non-empty list keeps the
                                // rows visible.
                                tv_no_list.setVisibility(setAddValues.isEmpty() ? View.VISIBLE : View.GONE);
                                rv_list_channel.setVisibility(View.VISIBLE);
                                swiperefresh.setRefreshing(false);
                                ll_bottom.setVisibility(View.GONE);
                                progressDialog.dismiss();
                            } else {
                                tv_no_list.setVisibility(View.GONE);
                                rv_list_channel.setVisibility(View.VISIBLE);
                                // The total and the next token are refreshed from every page, so
                                // doCallMyChannelVideos compares the loaded count against the
                                // latest total.
                                totalCount = response.body().getPageInfo().getTotalResults();
                                nextPageToken = response.body().getNextPageToken();
                                for (int i = 0; i < response.body().getItems().size(); i++) {
                                    // A new ItemChange is created for each result because the list
                                    // stores references; reusing one object would make every row
                                    // show the last result.
                                    listItem = new ItemChange();
                                    String url =  response.body().getItems().get(i).getSnippet().getThumbnails().getDefault().getUrl();
                                    String title =  response.body().getItems().get(i).getSnippet().getTitle();
                                    String videoId =  response.body().getItems().get(i).getId().getVideoId();
                                    listItem.setUrl(url);
                                    listItem.setTitle(title);
                                    listItem.setVideoId(videoId);
                                    setAddValues.add(listItem);
                                }

                                videoListAdapter.notifyDataSetChanged();
                                pageCount = pageCount + 1;
                                progressDialog.dismiss();
                                swiperefresh.setRefreshing(false);
                                ll_bottom.setVisibility(View.GONE);
                            }
                        }
                        else{
                            tv_no_list.setVisibility(View.VISIBLE);
                            rv_list_channel.setVisibility(View.GONE);
                        }
                    } else {
                        tv_no_list.setVisibility(View.VISIBLE);
                        rv_list_channel.setVisibility(View.GONE);
                    }
                } else {
                    progressDialog.dismiss();
                    swiperefresh.setRefreshing(false);
                    ll_bottom.setVisibility(View.GONE);
                    tv_no_list.setVisibility(View.VISIBLE);
                    rv_list_channel.setVisibility(View.GONE);
                    tv_no_list.setText("Server Error");
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // A network or parsing failure hides the list, shows an error text and stops every
                // loading indicator.
                tv_no_list.setVisibility(View.VISIBLE);
                rv_list_channel.setVisibility(View.GONE);
                tv_no_list.setText("Server Or Network Error");
                progressDialog.dismiss();
                ll_bottom.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
            }
        });
    }
}
