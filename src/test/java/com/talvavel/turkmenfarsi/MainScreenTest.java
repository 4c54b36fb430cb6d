/*
 * Drives MainActivity. It covers the sections under each stored app language, the language menu
 * item, and a section tap that passes the interstitial ad and opens the choice dialog with its
 * three screens. It also covers the app-open ad on return from the background. Two tests reach
 * private ad fields by reflection: one gives the section adapter an ad whose show fails, and one
 * watches the ad MyApplication loaded.
 */
package com.talvavel.turkmenfarsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class MainScreenTest extends AppTestCase {

    @Test
    public void listsEachSectionInTheStoredLanguage() {
        // Written before start, since the section adapter reads the language when the activity
        // creates it.
        db.updateLanguage(1, 1);
        MainActivity main = startMain();
        RecyclerView sections = main.findViewById(R.id.main_recycler);

        assertEquals("Turkmen Farsi Phrasebook", ((Toolbar) main.findViewById(R.id.main_toolbar)).getTitle());
        assertEquals(3, sections.getAdapter().getItemCount());
        // At 1 the view with id text_russian shows the Farsi title and text_turkmen the English
        // one; there are 3 sections, and row 2 is Travel.
        assertEquals("احوالپرسی", text(row(sections, 0), R.id.text_russian));
        assertEquals("Greetings", text(row(sections, 0), R.id.text_turkmen));
        assertEquals("Travel", text(row(sections, 2), R.id.text_turkmen));
    }

    @Test
    public void languageItemStoresTheNextLanguageAndTheRowsFollow() {
        MainActivity main = startMain();
        RecyclerView sections = main.findViewById(R.id.main_recycler);
        assertEquals("Salamlaşmak", text(row(sections, 0), R.id.text_turkmen));

        menu(main, R.id.main_language);
        assertEquals(1, db.getLanguage(1));
        // The same RecyclerView shows new text after the menu, because the activity sets a new
        // adapter on it.
        assertEquals("Greetings", text(row(sections, 0), R.id.text_turkmen));

        // Farsi shows the one Farsi title alone.
        menu(main, R.id.main_language);
        assertEquals(2, db.getLanguage(1));
        assertEquals(View.GONE, row(sections, 0).findViewById(R.id.text_turkmen).getVisibility());

        menu(main, R.id.main_language);
        assertEquals(0, db.getLanguage(1));
    }

    @Test
    public void sectionTapShowsTheAdThenTheChoiceThatStartsEachScreen() {
        MainActivity main = startMain();
        RecyclerView sections = main.findViewById(R.id.main_recycler);
        int[] choices = {R.id.test_choice_learn, R.id.test_choice_first_test, R.id.test_choice_second_test};
        Class<?>[] screens = {ActivityLearnPhrase.class, ActivityPhraseFirstTest.class, ActivityPhraseSecondTest.class};

        for (int i = 0; i < choices.length; i++) {
            // Row 1 is section 2, titled Söwda at language 0; it is tapped in each round because
            // every choice closes the dialog.
            tap(row(sections, 1).findViewById(R.id.main_card_container));
            Dialog choice = ShadowDialog.getLatestDialog();
            assertTrue(choice.isShowing());
            assertEquals("Söwda", text(choice.getWindow().getDecorView(), R.id.test_choice_title));

            tap(choice.findViewById(choices[i]));
            // getNextStartedActivity removes the intent it returns, so each round reads its own
            // start.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("Söwda", started.getStringExtra("title_text"));
            // A missing extra would read as the default 0, not 2.
            assertEquals(2, started.getIntExtra("title_no", 0));
        }
    }

    @Test
    public void adThatFailsToShowIsDroppedAndTheChoiceStillOpens() throws Exception {
        MainActivity main = startMain();
        RecyclerView sections = main.findViewById(R.id.main_recycler);
        // Found by its private name, so renaming the field in the adapter breaks this test.
        Field interstitial = RecyclerViewMainAdapter.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        interstitial.set(sections.getAdapter(), new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // The failure is posted to the main looper instead of being called inside show, so
                // the adapter's code after show runs first; tap's idle then delivers it.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
            }
        });

        tap(row(sections, 0).findViewById(R.id.main_card_container));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(interstitial.get(sections.getAdapter()));
    }

    @Test
    public void comingBackToTheForegroundShowsTheAppOpenAd() throws Exception {
        // Runs the ProcessLifecycleOwner initializer, which MyApplication's ON_START observer
        // depends on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Field appOpenAd = MyApplication.class.getDeclaredField("appOpenAd");
        appOpenAd.setAccessible(true);
        // If no ad loaded during setup, this is null and the next call throws.
        AppOpenAd loaded = (AppOpenAd) appOpenAd.get(app);
        boolean[] shown = {false};
        loaded.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });

        // Stopping the only activity sends the process to the background; ProcessLifecycleOwner
        // reports that after a short delay, which idle covers.
        main.pause().stop();
        idle();
        // Restarting fires the process ON_START, which shows the stored ad over this activity.
        main.restart();
        idle();

        assertTrue(shown[0]);
        // The field no longer holds the shown ad: it was nulled after the show and may now hold a
        // newly loaded one.
        assertNotSame(loaded, appOpenAd.get(app));
    }
}
