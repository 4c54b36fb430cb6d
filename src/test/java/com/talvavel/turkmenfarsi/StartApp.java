/*
 * Creates the launcher activity with the media and lifecycle setup it needs, runs all queued
 * main-thread work, then prints the action bar's title and one line per row on screen with the
 * row's two texts.
 */
package com.talvavel.turkmenfarsi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command: Robolectric, the app's host here, starts MyApplication and the
 * launcher MainActivity from the manifest, and this prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The host's part: media the players can open, and the process lifecycle's provider.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Registers the initializer that the manifest's provider would run at process start, so
        // ProcessLifecycleOwner can be used.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the posted tasks, such as list layout and the answers the ad stubs post.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println(activity.getSupportActionBar().getTitle());
        RecyclerView sections = activity.findViewById(R.id.main_recycler);
        // getChildCount counts only the rows that are laid out, not every item in the adapter.
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView first = sections.getChildAt(i).findViewById(R.id.text_russian);
            TextView second = sections.getChildAt(i).findViewById(R.id.text_turkmen);
            System.out.println("  " + first.getText() + " | " + second.getText());
        }
    }
}
