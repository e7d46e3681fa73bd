/*
 * Launch screen that first fetches the settings with doCallUrl and only then places an
 * OnListVideoFragment in fl_home. When the settings carry youtube1, it is passed to the fragment
 * as the TAG_VIDEO_NAME argument. Both the success path and the failure path end in showList, so
 * the list appears either way; without the argument it keeps its default header.
 */
package com.torrilor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torrilor.fragment.OnListVideoFragment;
import com.torrilor.response.list.AllUrl;
import com.torrilor.retroGit.ApiClient;
import com.torrilor.retroGit.ApiInterface;
import com.torrilor.sharedPref.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen. It asks for the settings, then lists the videos of youtube1. Without it, the
 * list falls back to its own header text.
 */
public class HomePage extends FragmentActivity {

    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.doCallUrl().enqueue(new Callback<AllUrl>() {
            @Override
            public void onResponse(Call<AllUrl> call, Response<AllUrl> response) {
                Bundle bundle = new Bundle();
                // A non-2xx answer has a null body in Retrofit, so it takes the same empty-bundle
                // path as settings that lack youtube1.
                if (response.body() != null && response.body().getYoutube1() != null)
                    bundle.putString(Util.TAG_VIDEO_NAME, response.body().getYoutube1());
                showList(bundle);
            }

            @Override
            public void onFailure(Call<AllUrl> call, Throwable t) {
                showList(new Bundle());
            }
        });
    }

    private void showList(Bundle bundle) {
        OnListVideoFragment fragment = new OnListVideoFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even when the callback arrives after
        // the activity has saved its state; that transaction is then not restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_home, fragment).commitAllowingStateLoss();
    }
}
