/*
 * Shared helpers for the fragment tests. data writes a JSON data file, launch starts an ApiStandIn
 * server on it and points ApiClient at it, and show builds HomePage and waits for its list. A
 * server must be started before show, since HomePage creates its client from BASE_URL in onCreate.
 * The server is kept in the static standIn field so each test class can stop it.
 */
package com.torrilor.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torrilor.HomePage;
import com.torrilor.R;
import com.torrilor.retroGit.ApiClient;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiStandIn;

/**
 * Runs HomePage against the stand-in, as the launcher starts it.
 */
public class AppRun {

    static ApiStandIn standIn;

    /**
     * The settings as given, "count" videos of channel "chan" (Video 1 the oldest) and one of
     * another channel.
     */
    static File data(TemporaryFolder folder, String settings, int count) throws IOException {
        // This video's publish date sorts after every chan video's, so a search that did not
        // filter by channel would list it first.
        StringBuilder videos = new StringBuilder("{\"id\":\"o1\",\"channel\":\"other\",\"published\":\"2026-12-01\","
                + "\"title\":\"Other\",\"description\":\"\",\"duration\":\"PT1S\",\"viewCount\":\"1\"}");
        // Video i gets id vi, day i padded to two digits, i minutes and i*100 views; e.g. i = 2
        // gives v2, PT2M and "200". The padding keeps string order equal to day order, so Video
        // count is the newest.
        for (int i = 1; i <= count; i++)
            videos.append(String.format(",{\"id\":\"v%d\",\"channel\":\"chan\",\"published\":\"2026-01-%02d\",\"title\":\"Video %d\","
                    + "\"description\":\"About %d\",\"duration\":\"PT%dM\",\"viewCount\":\"%d\"}", i, i, i, i, i, i * 100));
        // newFile creates a fresh empty file in the rule's folder, which is removed after the
        // test.
        File file = folder.newFile();
        // settings is inserted as raw JSON text, so callers pass an object literal such as
        // {"youtube1":"chan"}.
        Files.write(file.toPath(), ("{\"settings\":" + settings + ",\"videos\":[" + videos + "]}").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static OnListVideoFragment launch(File data) throws IOException {
        standIn = new ApiStandIn(data);
        // Must come before show, because HomePage reads BASE_URL when it creates its client in
        // onCreate.
        ApiClient.BASE_URL = standIn.url();
        return show();
    }

    /** Starts HomePage and waits until its list has answered. */
    static OnListVideoFragment show() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Done once the fragment sits in fl_home and its ll_bottom is GONE, which the tests take
        // to mean the first search has answered.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_home) != null
                && ((OnListVideoFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home))
                .ll_bottom.getVisibility() == View.GONE);
        return (OnListVideoFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home);
    }

    public static void waitFor(BooleanSupplier done) {
        // At most 300 rounds of 10 ms looper time plus 10 ms real sleep, about 3 s of each. On
        // timeout it returns quietly, and the caller's assertions report what is missing.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // idleFor runs the main-looper tasks where Retrofit posts its callbacks; the real
            // sleep gives the HTTP threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so waitFor declares no checked exception and its callers
                // need none.
                throw new RuntimeException(e);
            }
        }
    }
}
