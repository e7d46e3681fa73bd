/*
 * Tests the start screen through AppRun in four areas: the first page of the settings channel,
 * paging on scroll and reset on refresh, the fallback when settings lack youtube1, and the error
 * texts. The data holds 17 chan videos with Video 17 the newest. With the 15-row pages the tests
 * expect, page one runs from Video 17 down to Video 3, and page two adds Video 2 and Video 1.
 */
package com.torrilor.fragment;

import static com.torrilor.fragment.AppRun.data;
import static com.torrilor.fragment.AppRun.launch;
import static com.torrilor.fragment.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.torrilor.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stop() {
        AppRun.standIn.stop();
    }

    /**
     * Checks that the list holds exactly count rows titled downwards from Video newest, e.g. (17,
     * 15) means Video 17 to Video 3, and that neither the progress dialog nor the refresh spinner
     * is still showing.
     */
    private static void assertTitles(OnListVideoFragment list, int newest, int count) {
        assertEquals(count, list.setAddValues.size());
        for (int i = 0; i < count; i++)
            assertEquals("Video " + (newest - i), list.setAddValues.get(i).getTitle());
        assertFalse(list.progressDialog.isShowing());
        assertFalse(list.swiperefresh.isRefreshing());
    }

    @Test
    public void startListsFirstPageOfTheSettingsChannelNewestFirst() throws Exception {
        // launch returns only once ll_bottom is GONE, so the first page is already loaded.
        OnListVideoFragment list = launch(data(folder, "{\"youtube1\":\"chan\"}", 17));

        assertEquals("chan", list.tv_header_name.getText().toString());
        assertTitles(list, 17, 15);
        TextView firstRow = list.rv_list_channel.getChildAt(0).findViewById(R.id.tv_video_name);
        assertEquals("Video 17", firstRow.getText().toString());
    }

    @Test
    public void scrollingPagesToTheEndAndRefreshReloadsTheFirstPage() throws Exception {
        final OnListVideoFragment list = launch(data(folder, "{\"youtube1\":\"chan\"}", 17));

        // Bringing row 14, the last of the first page, into view is expected to request the next
        // page; the server's token for it is "15", the next offset.
        list.rv_list_channel.scrollToPosition(14);
        // 17 rows with ll_bottom hidden again mean the second page, Video 2 and Video 1, has been
        // appended.
        waitFor(() -> list.setAddValues.size() == 17 && list.ll_bottom.getVisibility() == View.GONE);
        assertTitles(list, 17, 17);

        // What a pull on the list calls.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.swiperefresh, "mListener")).onRefresh();
        // A refresh must drop the appended rows rather than add page one again, so the count
        // returns to 15.
        waitFor(() -> list.setAddValues.size() == 15 && !list.progressDialog.isShowing());
        assertTitles(list, 17, 15);
    }

    @Test
    public void settingsWithoutYoutube1FallBackAndAnEmptyChannelClosesTheDialogAndSaysSo() throws Exception {
        // Without youtube1 the header keeps the fragment's default, and the search finds none of
        // the data's videos.
        OnListVideoFragment list = launch(data(folder, "{\"Message\":\"hi\"}", 3));

        // A fresh fragment's TAG_VIDEO_NAME gives the default header text, so the expectation
        // follows that field if it changes.
        assertEquals(new OnListVideoFragment().TAG_VIDEO_NAME, list.tv_header_name.getText().toString());
        // newest plays no part when count is 0; the call still checks that the dialog and spinner
        // were closed.
        assertTitles(list, 0, 0);
        assertEquals(View.VISIBLE, list.tv_no_list.getVisibility());
        assertEquals("No videos found", list.tv_no_list.getText().toString());
    }

    @Test
    public void errorAnswersShowTheirText() throws Exception {
        // Without its data the stand-in answers 500: the settings fall back, the search fails.
        OnListVideoFragment list = launch(new File(folder.getRoot(), "missing.json"));
        assertEquals(View.VISIBLE, list.tv_no_list.getVisibility());
        assertEquals("Server Error", list.tv_no_list.getText().toString());

        AppRun.standIn.stop();
        // BASE_URL still points at the stopped server, so both the settings call and the search
        // get no answer at all.
        list = AppRun.show();
        assertEquals(View.VISIBLE, list.tv_no_list.getVisibility());
        assertEquals("Server Or Network Error", list.tv_no_list.getText().toString());
    }
}
