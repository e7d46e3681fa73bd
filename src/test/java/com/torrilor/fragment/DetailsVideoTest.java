/*
 * Tests DetailsVideo against an ApiStandIn server in three cases: opened from a tapped list row,
 * opened directly with an id the data lacks, and opened while the server answers 500 or is
 * stopped. Each test starts its server through AppRun.launch, and the @After stops the one left in
 * AppRun.standIn.
 */
package com.torrilor.fragment;

import static com.torrilor.fragment.AppRun.data;
import static com.torrilor.fragment.AppRun.launch;
import static com.torrilor.fragment.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torrilor.DetailsVideo;
import com.torrilor.R;
import com.torrilor.sharedPref.Util;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailsVideoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stop() {
        AppRun.standIn.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedRowOpensTheDetailsOfItsVideo() throws Exception {
        OnListVideoFragment list = launch(data(folder, "{\"youtube1\":\"chan\"}", 3));
        // With three videos listed newest first, row 1 is Video 2, so the details must show v2's
        // values: About 2, PT2M and 200 views.
        list.rv_list_channel.getChildAt(1).performClick();
        // Under Robolectric the click only records the intent, so the details activity is built
        // from it by hand below.
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(DetailsVideo.class.getName(), intent.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(DetailsVideo.class, intent).setup().get();
        // Waits on the description because the answer fills it; the title was already set before
        // the call.
        waitFor(() -> text(details, R.id.tv_description).length() > 0);
        assertEquals("Video 2", text(details, R.id.tv_video_name));
        assertEquals("About 2", text(details, R.id.tv_description));
        assertEquals("PT2M", text(details, R.id.tv_duration));
        assertEquals("200 views", text(details, R.id.tv_view_count));
    }

    private static Activity open(String id, String title) {
        return Robolectric.buildActivity(DetailsVideo.class, new Intent()
                .putExtra(Util.TAG_VIDEO_URL, id).putExtra(Util.TAG_VIDEO_NAME, title)).setup().get();
    }

    @Test
    public void unknownIdLeavesTheTitleAlone() throws Exception {
        // Settings {} carry no youtube1; this launch only starts the server and points BASE_URL at
        // it.
        launch(data(folder, "{}", 1));
        Activity details = open("nope", "Lost");
        // A condition that never holds runs waitFor to its full limit, giving the callback time to
        // arrive before the fields are checked.
        waitFor(() -> false);

        assertEquals("Lost", text(details, R.id.tv_video_name));
        assertEquals("", text(details, R.id.tv_description));
        // An empty items list is not treated as an error, so tv_no_list stays empty.
        assertEquals("", text(details, R.id.tv_no_list));
    }

    @Test
    public void failedCallsShowTheirText() throws Exception {
        // The data file does not exist, so the server answers every request with 500, which
        // DetailsVideo reports as Server Error.
        launch(new File(folder.getRoot(), "missing.json"));
        Activity details = open("v1", "Video 1");
        waitFor(() -> text(details, R.id.tv_no_list).length() > 0);
        assertEquals("Server Error", text(details, R.id.tv_no_list));

        // With the server down, the call gets no HTTP answer and reaches onFailure instead of
        // onResponse.
        AppRun.standIn.stop();
        Activity offline = open("v1", "Video 1");
        waitFor(() -> text(offline, R.id.tv_no_list).length() > 0);
        assertEquals("Server Or Network Error", text(offline, R.id.tv_no_list));
    }
}
