/*
 * Base for the Robolectric tests. Before each test it clears the static database instance and list
 * adapters, gives all media a fixed length, and opens the database the screens will share. Its
 * static helpers end every click, menu choice and activity start with a one-second run of the main
 * looper, so a test can assert on the screen and the database right after.
 */
package com.talvavel.turkmenfarsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts each test on a fresh copy of the shipped database, and drives screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected DataBaseAccess db;

    @Before
    public void freshApp() throws Exception {
        // Static fields outlive a test in Robolectric's sandbox; each test gets its own database.
        Field instance = DataBaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the private static field named instance by reflection, so the next getInstance
        // builds a new object.
        instance.set(null, null);
        FragmentDictionary.adapter = null;
        FragmentLiked.adapter = null;
        FragmentViewed.adapter = null;
        // Each data source reports 200 ms of duration and no preparation delay, so a sound
        // finishes within one idle.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Called after the reset, so this is the object every screen in the test gets.
        db = DataBaseAccess.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs what is due on the main thread in the next second: answers, animations, layout. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static <T extends Activity> T start(Class<T> screen, String title, int sectionNo) {
        // Uses the same extra names as DialogShowTestChoice, so a screen starts as it would from
        // that dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("title_text", title).putExtra("title_no", sectionNo);
        return start(screen, intent);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // Throws NullPointerException when no view holder is bound at that position, as for a row
        // that is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int image(View parent, int id) {
        // Yields the resource id that Robolectric recorded when the drawable was created, so it
        // compares with R.drawable values.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
