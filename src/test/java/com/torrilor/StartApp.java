/*
 * Starts the app under Robolectric the way a launcher would, then captures what it shows. It
 * serves the JSON data file through a local ApiStandIn server and points ApiClient.BASE_URL at it
 * before any activity asks for a client. It then resolves whichever activity holds the launcher
 * filter and waits until the list's ll_bottom is hidden. Finally it prints every visible non-empty
 * text and draws the window into target/home.png twice, one second of main-looper time apart.
 */
package com.torrilor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrilor.fragment.AppRun;
import com.torrilor.retroGit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import api.ApiStandIn;

/**
 * The host's part of a start, not a test: serves the stand-in's data (-Dstub.data, default
 * stubs/data.json), launches the launcher activity, waits for its list, then prints the texts on
 * screen and saves the window to target/home.png. README: run by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1100dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn standIn = new ApiStandIn(new File(System.getProperty("stub.data", "stubs/data.json")));
        // Must run before the activity is built, because ApiClient.getClient reads BASE_URL each
        // time a screen creates its client.
        ApiClient.BASE_URL = standIn.url();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.torrilor");
        // Asking the package manager, rather than naming HomePage, keeps this run on whatever
        // activity holds the MAIN/LAUNCHER filter; if none matches, resolveActivity gives null and
        // this line throws.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        // The intent is given an explicit class so the built activity receives the launcher
        // intent; setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                launcher.setClassName(info.packageName, info.name)).setup().get();
        // ll_bottom turning GONE is taken as the sign that the first page has answered. waitFor
        // gives up after its round limit without failing, so a list that never loads is still
        // printed and saved.
        AppRun.waitFor(() -> activity.findViewById(R.id.ll_bottom) != null
                && activity.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        // A second for the thumbnails.
        Thread.sleep(1000);
        // Runs the main-looper tasks that were posted during the real-time sleep.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        print(window);
        // The bitmap takes the decor view's laid-out size, which follows the screen size set by
        // the w360dp-h1100dp qualifier.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide fades the thumbnails in from the first frame that draws them.
        window.draw(new Canvas(bitmap));
        // One second of looper time lets the fade started by the first draw run to its end, so the
        // second draw captures the thumbnails fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a missing target folder makes
        // FileOutputStream throw.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
        standIn.stop();
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, so text inside hidden or GONE containers is never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
